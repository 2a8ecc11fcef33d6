package `in`.soltazo.partnerconnect.rest.response.reward.transaction

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field starts at 0 or an empty string, so readers of an unset field get those values rather
 * than null.
 */
class PelriRa {

    @b_2("active")
    var active: Int = 0

    @b_2("client_id")
    var clientId: Int = 0

    @b_2("id")
    var id: Int = 0

    @b_2("order_id")
    var orderId: Int = 0

    @b_2("ptnr_id")
    var partnerId: Int = 0

    @b_2("points")
    var points: Int = 0

    @b_2("points_type")
    var pointsType: Int = 0

    @b_2("source")
    var source: Int = 0

    @b_2("source_id")
    var sourceId: Int = 0

    @b_2("status")
    var status: Int = 0

    @b_2("type")
    var type: Int = 0

    @b_2("trans_id")
    var transId: String = ""

    @b_2("redeemption_ref_no")
    var redeemptionRefNo: String = ""

    @b_2("status_name")
    var statusName: String = ""

    @b_2("comments")
    var comments: String = ""

    @b_2("date_created")
    var dateCreated: String = ""

    @b_2("last_updated")
    var lastUpdated: String = ""

    /**
     * The property spelling differs from its key; renaming it means updating every caller.
     */
    @b_2("picked_by_scheme")
    var pickedByCcheme: String = ""

    @b_2("picked_by_scheme_id")
    var pickedBySchemeId: String = ""

    @b_2("picked_by_scheme_rule_id")
    var pickedBySchemeRuleId: String = ""

    @b_2("picked_by_scheme_date")
    var pickedBySchemeDate: String = ""

}
