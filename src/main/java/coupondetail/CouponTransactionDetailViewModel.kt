package coupondetail

import androidx.lifecycle.ViewModel

/**
 * View model of the coupon transaction detail screen; it holds no state.
 */
class CouponTransactionDetailViewModel : ViewModel()
