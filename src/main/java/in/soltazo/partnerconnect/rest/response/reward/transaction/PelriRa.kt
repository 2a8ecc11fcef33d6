/*
 * Holds one reward points transaction as Gson reads it from JSON, with one property for each key
 * named in @SerializedName. Every property starts at 0 or an empty string, so a key missing from
 * the response leaves that default in place.
 */
package `in`.soltazo.partnerconnect.rest.response.reward.transaction

import com.google.gson.annotations.SerializedName

class PelriRa {

    @SerializedName("active")
    var active: Int = 0

    @SerializedName("client_id")
    var clientId: Int = 0

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("order_id")
    var orderId: Int = 0

    @SerializedName("ptnr_id")
    var partnerId: Int = 0

    @SerializedName("points")
    var points: Int = 0

    @SerializedName("points_type")
    var pointsType: Int = 0

    @SerializedName("source")
    var source: Int = 0

    @SerializedName("source_id")
    var sourceId: Int = 0

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("type")
    var type: Int = 0

    /**
     * trans_id arrives as text, unlike the integer id above.
     */
    @SerializedName("trans_id")
    var transId: String = ""

    @SerializedName("redeemption_ref_no")
    var redeemptionRefNo: String = ""

    @SerializedName("status_name")
    var statusName: String = ""

    @SerializedName("comments")
    var comments: String = ""

    @SerializedName("date_created")
    var dateCreated: String = ""

    @SerializedName("last_updated")
    var lastUpdated: String = ""

    @SerializedName("picked_by_scheme")
    var pickedByCcheme: String = ""

    @SerializedName("picked_by_scheme_id")
    var pickedBySchemeId: String = ""

    @SerializedName("picked_by_scheme_rule_id")
    var pickedBySchemeRuleId: String = ""

    @SerializedName("picked_by_scheme_date")
    var pickedBySchemeDate: String = ""

}
