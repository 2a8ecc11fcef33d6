/*
 * Navigation direction to the order detail screen, carrying orderId in its arguments bundle under
 * the key order_id.
 */
package pelrira

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R

data class ToOrderDetailFragment(
    val orderId: Int,
) : NavDirections {

    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read, so changing one does not affect later reads.
            val result = Bundle()
            result.putInt("order_id", orderId)
            return result
        }

    override val actionId: Int
        get() = R.id.toOrderDetailFragment

    override fun toString(): String =
        "ToOrderDetailFragment(orderId=$orderId)"

}
