/*
 * Navigation directions to the coupon transaction detail destination. arguments builds a new
 * Bundle on each read and puts couponId in it as an Int under "coupon_id".
 */
package orderhistory

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R

data class ToCouponTransactionDetailAction(val couponId: Int) : NavDirections {
    override val actionId: Int get() = R.id.toCouponTransactionDetailFragment
    override val arguments: Bundle get() = Bundle().apply {
            // This key has to match the argument name declared for the destination.
            putInt("coupon_id", couponId)
        }

    // Text form carries the navigation action's name
    override fun toString(): String = "ToCouponTransactionDetailFragment(couponId=$couponId)"
}
