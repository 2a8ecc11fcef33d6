/*
 * Turns a detail request from the reward list into navigation: type selects the destination, and
 * orderId is passed as that destination's id argument.
 */
package pelrira

import callbacks.NavigationCallback
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.transaction.PelriRaFragment
import androidx.navigation.fragment.NavHostFragment as ViewFinder

class RewardNavigationListener(
    private val fragment: PelriRaFragment,
) : NavigationCallback {
    override fun navigateToDetail(
        type: Int,
        orderId: Int,
    ) {
        // Types 2, 3 and 4 map to order, reward-order and coupon-transaction details; any other
        // type returns without navigating.
        val action = when (type) {
            2    -> ToOrderDetailFragment(orderId)
            3    -> ToRewardOrderDetailFragment(orderId)
            4    -> ToCouponTransactionDetailFragment(orderId)
            else -> return
        }
        // A failed navigate is only logged, so the user stays on the list.
        try {
            ViewFinder.findNavController(fragment).navigate(action)
        } catch (ex: Exception) {
            try {
                ex.printStackTrace()
            } catch (printEx: Exception) {
                printEx.printStackTrace()
            }
        }
    }
}
