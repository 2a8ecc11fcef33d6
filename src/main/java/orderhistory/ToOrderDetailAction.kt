/*
 * Navigation directions to the order detail destination. Each read of arguments returns a new
 * Bundle with orderId stored as an Int under "order_id".
 */
package orderhistory

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R

data class ToOrderDetailAction(val orderId: Int) : NavDirections {
    override val actionId: Int get() = R.id.toOrderDetailFragment
    override val arguments: Bundle get() = Bundle().apply {
            putInt("order_id", orderId)
        }

    // Text form carries the navigation action's name
    override fun toString(): String = "ToOrderDetailFragment(orderId=$orderId)"
}
