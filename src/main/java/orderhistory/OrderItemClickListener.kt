/*
 * Handles an order action by navigating to the order detail screen. The position it receives is
 * passed on unchanged as orderId, and navigation failures are printed and swallowed.
 */
package orderhistory

import `in`.soltazo.partnerconnect.ui.fragments.dash.history.order.OrderHistoryFragment
import app.listeners.ActionListener
import androidx.navigation.fragment.NavHostFragment as ViewFinder

class OrderItemClickListener(private val fragment: OrderHistoryFragment) : ActionListener {
    override fun onAction(position: Int) {
        try {

            ViewFinder.findNavController(fragment).navigate(
                ToOrderDetailAction(position)
            )
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }
}
