/*
 * Reads the coupon id from the navigation argument bundle. A bundle without "coupon_id" throws
 * IllegalArgumentException instead of falling back to a default.
 */
package coupondetail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of couponTransactionDetailFragment: the required "coupon_id".
 */
data class CouponTransactionDetailFragmentArgs(val couponId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponTransactionDetailFragmentArgs {
            bundle.classLoader = CouponTransactionDetailFragmentArgs::class.java.classLoader
            // Needed because getInt gives 0 for a missing key, which could not be told apart from
            // a real id of 0.
            if (bundle.containsKey("coupon_id")) {
                return CouponTransactionDetailFragmentArgs(bundle.getInt("coupon_id"))
            } else {
                throw IllegalArgumentException("Required argument \"coupon_id\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
