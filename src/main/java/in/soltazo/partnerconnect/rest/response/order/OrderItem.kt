package `in`.soltazo.partnerconnect.rest.response.order

import com.google.gson.annotations.SerializedName as b_2

/**
 * One order, listed in OrderDetailResponse and carried singly in OrderItemResponse. Every field
 * has a non-null default, so unset text reads as an empty string and unset numbers as 0.
 */
class OrderItem {
    @b_2("active")
    var active: Int = 0

    @b_2("amount")
    var amount: Double = 0.0

    @b_2("client_id")
    var clientId: Int = 0

    @b_2("city")
    var city: String = ""

    @b_2("created_by_id")
    var createdById: Int = 0

    @b_2("created_by_type")
    var createdByType: Int = 0

    @b_2("dealer_id")
    var dealerId: Int = 0


    @b_2("earned_points")
    var earnedPoints: Int = 0

    @b_2("geoloc")
    var geoloc: String = ""

    @b_2("id")
    var id: Int = 0

    @b_2("is_verified")
    var isVerified: Int = 0

    @b_2("kyc_doc_type")
    var kycDocType: Int = 0

    @b_2("kyc_status")
    var kycStatus: Int = 0

    @b_2("ptnr_id")
    var ptnrId: Int = 0

    @b_2("ref_earned_points")
    var refEarnedPoints: Int = 0

    @b_2("status")
    var status: Int = 0

    @b_2("type")
    var type: Int = 0

    @b_2("was_pt_credited")
    var wasPtCredited: Int = 0

    @b_2("created_by_name")
    var createdByName: String = ""

    /**
     * Dates such as this one, lastUpdated, lastLogin and dateCreated are kept as unparsed strings,
     * so any parsing falls to the caller.
     */
    @b_2("invoice_date")
    var invoiceDate: String = ""

    @b_2("store_name")
    var storeName: String = ""

    @b_2("state")
    var state: String = ""

    @b_2("email")
    var email: String = ""

    @b_2("zip")
    var zip: String = ""

    @b_2("last_updated")
    var lastUpdated: String = ""

    @b_2("owner_name")
    var ownerName: String = ""

    @b_2("address")
    var address: String = ""

    @b_2("last_login")
    var lastLogin: String = ""

    @b_2("date_created")
    var dateCreated: String = ""

    @b_2("status_name")
    var statusName: String = ""

    @b_2("invoice_no")
    var invoiceNo: String = ""

    @b_2("mobile")
    var mobile: String = ""

    @b_2("profile_img")
    var profileImg: String = ""

    @b_2("name")
    var name: String = ""

    @b_2("kyc_doc")
    var kycDoc: String = ""

    @b_2("invoice_url")
    var invoiceUrl  : String = ""

}
