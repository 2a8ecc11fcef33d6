/*
 * Gson model for one reward order: the order fields under "order_data", which stay null when
 * absent, plus OrderSKU lines.
 */
package `in`.soltazo.partnerconnect.rest.response.reward.order_detail

import com.google.gson.annotations.SerializedName

import `in`.soltazo.partnerconnect.rest.response.order.OrderSKU

class RewardOrderDetail {
    @SerializedName("order_data")
    var orderData: RewardOrderData? = null
    @SerializedName("ord_line")
    var ordLine: List<OrderSKU> = arrayListOf()


}
