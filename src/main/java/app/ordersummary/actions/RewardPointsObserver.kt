/*
 * Shows the total reward points on the order summary screen, using the default locale and a format
 * string resource.
 */
package app.ordersummary.actions

import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment
import java.util.Locale

class RewardPointsObserver(private val fragment: OrderSummaryFragment) :
    (Double) -> Unit {
    override fun invoke(points: Double) {
        // The value is truncated toward zero, so 12.9 shows as 12 and -0.5 shows as 0.
        val rewardPoints: Int = points.toInt()
        val binding = fragment.binding
        val locale: Locale = Locale.getDefault()
        val message: String = fragment.getString(R.string.total_reward_points_d)
        val rewardLabel: String = String.format(locale, message, rewardPoints)
        binding.totalRewardPoints.setText(rewardLabel)
    }
}
