package orderhistory

import androidx.navigation.fragment.NavHostFragment
import app.listeners.ActionListener
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.history.RewardOrderHistoryFragment
import pelrira.ToRewardOrderDetailFragment

/**
 * Opens the reward order detail of the tapped row (value is its redemption id).
 */
class HistoryAdapterListener(private val fragment: RewardOrderHistoryFragment) : ActionListener {
    override fun onAction(value: Int) {
        try {
            NavHostFragment.findNavController(fragment).navigate(ToRewardOrderDetailFragment(value))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
