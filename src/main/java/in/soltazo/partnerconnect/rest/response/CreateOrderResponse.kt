/*
 * Gson model of an order-creation reply, holding a message and the new order id; the id can only
 * be set inside the class or by Gson.
 */
package `in`.soltazo.partnerconnect.rest.response

import com.google.gson.annotations.SerializedName

class CreateOrderResponse {
    @SerializedName("message")
    val message = ""

    @SerializedName("order_id")
    var orderId = 0
        private set
}
