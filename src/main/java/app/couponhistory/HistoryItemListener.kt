/*
 * Turns a click on a redemption history item into navigation to the coupon transaction detail
 * screen for that item's id.
 */
package app.couponhistory

import androidx.navigation.fragment.findNavController
import app.listeners.ItemClickListener
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.coupon.RedemptionHistoryFragment

public class HistoryItemListener(private val fragment: RedemptionHistoryFragment) : ItemClickListener {
    override fun onItemClick(position: Int, id: Int) {
        // The position is ignored, and any navigation exception is only printed.
        try {
            fragment.findNavController().navigate(ToCouponTransactionDetailAction(id))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
