package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both ids start at 0 until the caller assigns them.
 */
class RemovePaymentDetailRequest {
    @b_2("payment_mode")
    var paymentMode : Int = 0
    @b_2("payment_mode_id")
    var paymentModeId : Int = 0
}
