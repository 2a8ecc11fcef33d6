/*
 * Records whether one reward order line, found by id, failed validation, along with its quantity
 * and error text.
 */
package `in`.soltazo.partnerconnect.rest.response.reward.validation

import com.google.gson.annotations.SerializedName

class RewardOrderItemValidity {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("is_invalid")
    var isInvalid: Boolean = false

    @SerializedName("qty")
    var qty: Int = 0

    @SerializedName("error")
    var error: String = ""

}
