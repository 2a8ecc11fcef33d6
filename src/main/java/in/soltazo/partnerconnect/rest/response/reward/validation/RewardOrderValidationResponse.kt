package `in`.soltazo.partnerconnect.rest.response.reward.validation

import com.google.gson.annotations.SerializedName as b_2

class RewardOrderValidationResponse {

    /**
     * This is the order-level flag; the per-item flags live in rewardItemValidity, which starts
     * empty.
     */
    @b_2("is_invalid")
    var isInValid: Boolean = false

    @b_2("invalid_level")
    var invalidLevel: String = ""

    @b_2("data")
    var rewardItemValidity: ArrayList<RewardOrderItemValidity> = ArrayList()

}
