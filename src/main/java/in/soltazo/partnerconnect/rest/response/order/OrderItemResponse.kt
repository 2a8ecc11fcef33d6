package `in`.soltazo.partnerconnect.rest.response.order

import com.google.gson.annotations.SerializedName as b_2

class OrderItemResponse {
    @b_2("order_lines")
    var orderSKUses: List<OrderSKU> = ArrayList()

    /**
     * Nullable, unlike the line list, so callers must handle a missing order.
     */
    @b_2("order")
    var orderItem: OrderItem? = null
}
