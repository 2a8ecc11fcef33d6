package callback

import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem

/**
 * Tap on a reward catalogue item.
 */
interface RewardItemClickCallback {
    fun onRewardItemClick(rewardProductItem: RewardProductItem)
}
