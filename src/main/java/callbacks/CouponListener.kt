package callbacks

import app.cart2.CouponDetails

/**
 * Coupon rows: the user asked to remove this coupon.
 */
fun interface CouponListener {
    fun removeCoupon(item: CouponDetails)
}
