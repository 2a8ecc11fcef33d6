package `in`.soltazo.partnerconnect.rest.response.reward.validation

import com.google.gson.annotations.SerializedName as b_2

/**
 * One entry per order item; the defaults are false, 0 and an empty string.
 */
class RewardOrderItemValidity {

    @b_2("id")
    var id: Int = 0

    @b_2("is_invalid")
    var isInvalid: Boolean = false

    @b_2("qty")
    var qty: Int = 0

    @b_2("error")
    var error: String = ""

}
