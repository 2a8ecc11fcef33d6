/*
 * Opens the product item screen when a catalogue item is tapped, passing the confirmed points from
 * the stored balance response, or 0 if no response is stored yet.
 */
package reward.catalogue

import androidx.navigation.fragment.findNavController
import callback.RewardItemClickCallback
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.catalogue.RewardCatalogueFragment

class RewardItemClickListener(
    private val fragment: RewardCatalogueFragment
) : RewardItemClickCallback {

    override fun onRewardItemClick(rewardProductItem: RewardProductItem) {
        // Any exception from navigation is only printed, for example when the action cannot be
        // reached from the current destination, so the tap does nothing.
        try {
            fragment.findNavController().navigate(
                ToRewardProductItemFragmentArgs(
                    fragment.viewModel.transactionsResponse?.rewardBalanceSummary?.confirmPoints ?: 0,
                    rewardProductItem
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
