package app.rewards

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem

/**
 * Holds the reward item shown on the reward product screen; its qty follows the screen's quantity.
 */
class RewardViewModel : ViewModel() {
    var rewardItem: RewardProductItem? = null

    /** The item being redeemed (the same reward item). */
    val selectedItem: RewardProductItem?
        get() = rewardItem
}
