package app.listeners

/** Gets a coupon code the partner scanned or typed in (fromDialog is true when typed). */
interface CouponCodeListener {
    fun onCouponCodeResult(code: String, fromDialog: Boolean)
}
