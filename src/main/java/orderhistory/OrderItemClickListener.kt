package orderhistory

import `in`.soltazo.partnerconnect.ui.fragments.dash.history.order.OrderHistoryFragment
import listeners.ActionListener
import navigation.ViewFinder

class OrderItemClickListener(private val fragment: OrderHistoryFragment) : ActionListener {
    override fun onClick(position: Int) {
        // Any navigation failure is only printed, so a failed tap leaves the screen unchanged.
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
