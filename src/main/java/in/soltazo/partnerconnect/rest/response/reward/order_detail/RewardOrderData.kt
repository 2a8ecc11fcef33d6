/*
 * Gson model for the order fields of one reward order detail; absent keys keep the initial values,
 * so type reads 0 but redemptionType reads 1.
 */
package `in`.soltazo.partnerconnect.rest.response.reward.order_detail

import com.google.gson.annotations.SerializedName

class RewardOrderData {
    @SerializedName("amount")
    var amount: Double = 0.0
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("reward_points")
    var rewardPoints: Int = 0
    @SerializedName("status")
    var status: Int = 0
    @SerializedName("type")
    var type: Int = 0
    @SerializedName("order_id")
    var orderId: String = ""
    @SerializedName("name")
    var name: String = ""

    @SerializedName("redeemption_type")
    var redemptionType: Int = 1
    @SerializedName("status_name")
    var statusName: String = ""
    @SerializedName("comment")
    var comment: String = ""
    @SerializedName("date_created")
    var dateCreated: String = ""

    /**
     * Bound from "ord_last_updated", not from the "last_updated" key that the history row model
     * uses.
     */
    @SerializedName("ord_last_updated")
    var lastUpdated: String = ""

}
