/*
 * Gson body that asks for one order by its "ord_id", which defaults to 0.
 */
package `in`.soltazo.partnerconnect.rest.request.order

import com.google.gson.annotations.SerializedName

class GetOrderRequest() {
    @SerializedName("ord_id")
    var orderId: Int = 0

}
