/*
 * Gson model for one order's detail: the order header plus its order_lines, deserialized as
 * OrderSKU entries.
 */
package `in`.soltazo.partnerconnect.rest.response.order

import com.google.gson.annotations.SerializedName

class OrderItemResponse {
    @SerializedName("order_lines")
    var orderSKUses: List<OrderSKU> = ArrayList()

    @SerializedName("order")
    var orderItem: OrderItem? = null
}
