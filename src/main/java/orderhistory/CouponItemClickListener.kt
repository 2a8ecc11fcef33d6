/*
 * Handles a coupon click by navigating from the order history fragment to the coupon transaction
 * detail screen with the clicked couponId; the position argument is ignored.
 */
package orderhistory

import `in`.soltazo.partnerconnect.ui.fragments.dash.history.order.OrderHistoryFragment
import app.listeners.ItemClickListener
import androidx.navigation.fragment.NavHostFragment as ViewFinder

class CouponItemClickListener(private val fragment: OrderHistoryFragment) : ItemClickListener{
    override fun onItemClick(position: Int, couponId: Int) {
        // A missing NavController or an action that the current destination does not know about is
        // printed and swallowed, not thrown.
        try {
            ViewFinder.findNavController(fragment).navigate(
                ToCouponTransactionDetailAction(couponId)
            )
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

}
