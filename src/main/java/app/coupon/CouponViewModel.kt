package app.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.d0_2
import e.ContextHolder
import app.cart2.CartProduct

/**
 * All three fields start null, and callers reach the dao through repository with safe calls.
 */
class CouponViewModel : ViewModel() {
    var repository: ContextHolder? = null
    var statusLiveData: d0_2? = null
    var coupons: MutableList<CartProduct>? = null
}
