/*
 * Gson model pairing the "total_orders" count with the history items read from "orders".
 */
package `in`.soltazo.partnerconnect.rest.response.reward.history

import com.google.gson.annotations.SerializedName

class RewardOrderHistoryResponse {

    @SerializedName("total_orders")
    var totalOrders: Int = 0

    @SerializedName("orders")
    var partnerOrders: ArrayList<RewardOrderHistoryItem> = arrayListOf()


}
