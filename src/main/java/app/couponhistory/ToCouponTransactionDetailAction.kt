/*
 * Navigation directions to the coupon transaction detail destination, carrying the coupon id as an
 * Int argument under the key "coupon_id".
 */
package app.couponhistory

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R

data class ToCouponTransactionDetailAction(val couponId:Int) : NavDirections {
    override val actionId: kotlin.Int
        get() = R.id.toCouponTransactionDetailFragment
    /**
     * Each read builds a fresh Bundle from couponId.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("coupon_id", couponId)
        }

    override fun toString(): String {
        return "ToCouponTransactionDetailFragment(couponId=$couponId)"
    }
}
