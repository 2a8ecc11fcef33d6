/*
 * Gson model for one reward order history row; absent keys leave the initial values, so type and
 * redemptionType default to 1.
 */
package `in`.soltazo.partnerconnect.rest.response.reward.history

import com.google.gson.annotations.SerializedName

class RewardOrderHistoryItem {
    @SerializedName("amount")
    var amount: Double = 0.0
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("reward_points")
    var rewardPoints: Int = 0
    @SerializedName("status")
    var status: Int = 0
    @SerializedName("order_id")
    var orderId: String = ""
    @SerializedName("name")
    var name: String = ""
    @SerializedName("type")
    var type: Int = 1
    /**
     * Gson matches this key text literally, so changing its spelling would leave redemptionType at
     * its default of 1.
     */
    @SerializedName("redeemption_type")
    var redemptionType: Int = 1
    @SerializedName("status_name")
    var statusName: String = ""
    @SerializedName("date_created")
    var dateCreated: String = ""
    @SerializedName("last_updated")
    var lastUpdated: String = ""


}
