/*
 * Navigation direction to the coupon transaction detail screen, carrying couponId in its arguments
 * bundle under the key coupon_id.
 */
package pelrira

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R

data class ToCouponTransactionDetailFragment(
    val couponId: Int,
) : NavDirections {

    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read of arguments.
            val result = Bundle()
            result.putInt("coupon_id", couponId)
            return result
        }

    override val actionId: Int
        get() = R.id.toCouponTransactionDetailFragment

    override fun toString(): String =
        "ToCouponTransactionDetailFragment(couponId=$couponId)"

}
