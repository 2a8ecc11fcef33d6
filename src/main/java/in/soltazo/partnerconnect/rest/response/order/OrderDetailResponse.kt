/*
 * Gson model pairing the total_orders count with the orders array, deserialized into OrderItem
 * entries.
 */
package `in`.soltazo.partnerconnect.rest.response.order

import com.google.gson.annotations.SerializedName

class OrderDetailResponse {
    @SerializedName("total_orders")
    var total_orders: Int = 0

    @SerializedName("orders")
    var partnerOrders: ArrayList<OrderItem> = ArrayList()
}
