/*
 * Gson model of one order row as the server sends it, holding amounts, point counters, status
 * codes, store and contact details, and an invoice link. The class has a no-argument constructor
 * with defaults, so any key missing from the JSON leaves 0, 0.0 or an empty string rather than
 * null. Flags and codes such as active, status, type and kycStatus stay raw integers, and every
 * date field stays an unparsed string, so callers must interpret them.
 */
package `in`.soltazo.partnerconnect.rest.response.order

import com.google.gson.annotations.SerializedName

class OrderItem {
    @SerializedName("active")
    var active: Int = 0

    /**
     * amount is a Double, so sums and comparisons built on it carry floating-point rounding.
     */
    @SerializedName("amount")
    var amount: Double = 0.0

    @SerializedName("client_id")
    var clientId: Int = 0

    @SerializedName("city")
    var city: String = ""

    @SerializedName("created_by_id")
    var createdById: Int = 0

    @SerializedName("created_by_type")
    var createdByType: Int = 0

    @SerializedName("dealer_id")
    var dealerId: Int = 0


    @SerializedName("earned_points")
    var earnedPoints: Int = 0

    @SerializedName("geoloc")
    var geoloc: String = ""

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("is_verified")
    var isVerified: Int = 0

    @SerializedName("kyc_doc_type")
    var kycDocType: Int = 0

    @SerializedName("kyc_status")
    var kycStatus: Int = 0

    @SerializedName("ptnr_id")
    var ptnrId: Int = 0

    @SerializedName("ref_earned_points")
    var refEarnedPoints: Int = 0

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("was_pt_credited")
    var wasPtCredited: Int = 0

    @SerializedName("created_by_name")
    var createdByName: String = ""

    @SerializedName("invoice_date")
    var invoiceDate: String = ""

    @SerializedName("store_name")
    var storeName: String = ""

    @SerializedName("state")
    var state: String = ""

    @SerializedName("email")
    var email: String = ""

    @SerializedName("zip")
    var zip: String = ""

    @SerializedName("last_updated")
    var lastUpdated: String = ""

    @SerializedName("owner_name")
    var ownerName: String = ""

    @SerializedName("address")
    var address: String = ""

    @SerializedName("last_login")
    var lastLogin: String = ""

    @SerializedName("date_created")
    var dateCreated: String = ""

    /**
     * statusName arrives alongside the numeric status, and nothing here keeps the two consistent
     * with each other.
     */
    @SerializedName("status_name")
    var statusName: String = ""

    @SerializedName("invoice_no")
    var invoiceNo: String = ""

    @SerializedName("mobile")
    var mobile: String = ""

    @SerializedName("profile_img")
    var profileImg: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("kyc_doc")
    var kycDoc: String = ""

    @SerializedName("invoice_url")
    var invoiceUrl  : String = ""

}
