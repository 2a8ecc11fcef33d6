package `in`.soltazo.partnerconnect.rest.response.order

import com.google.gson.annotations.SerializedName as b_2

class OrderDetailResponse {
    @b_2("total_orders")
    var total_orders: Int = 0

    /**
     * Starts as an empty list, so a fresh instance holds no orders rather than null.
     */
    @b_2("orders")
    var partnerOrders: ArrayList<OrderItem> = ArrayList()
}
