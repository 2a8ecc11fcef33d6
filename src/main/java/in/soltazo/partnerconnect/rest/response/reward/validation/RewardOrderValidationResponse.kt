/*
 * Gives the overall validation result for a reward order and its invalid level, with results for
 * each item read from data into RewardOrderItemValidity entries.
 */
package `in`.soltazo.partnerconnect.rest.response.reward.validation

import com.google.gson.annotations.SerializedName

class RewardOrderValidationResponse {

    @SerializedName("is_invalid")
    var isInValid: Boolean = false

    @SerializedName("invalid_level")
    var invalidLevel: String = ""

    @SerializedName("data")
    var rewardItemValidity: ArrayList<RewardOrderItemValidity> = ArrayList()

}
