/*
 * Request body that identifies a stored payment detail to remove, by its mode and its id.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

class RemovePaymentDetailRequest {
    @SerializedName("payment_mode")
    var paymentMode : Int = 0
    @SerializedName("payment_mode_id")
    var paymentModeId : Int = 0
}
