package app.adapters

import android.view.View
import android.widget.TextView
import app.binding.CardFieldBinding
import app.cart2.CouponDetails

// CouponAdapter builds CardFieldBinding from adapter_coupon_item as (card, amountTV, close,
// couponCode, title, validTill); these names read the views back.
internal val CardFieldBinding.amountTV: TextView get() = labelView
internal val CardFieldBinding.close: View get() = iconView
internal val CardFieldBinding.couponCode: TextView get() = titleView
internal val CardFieldBinding.title: TextView get() = subtitleView
internal val CardFieldBinding.validTill: View get() = actionView

// Property-style reads of CouponDetails' getters.
internal val CouponDetails.couponCode: String get() = getCouponCode()
internal val CouponDetails.title: String get() = getTitle()
internal val CouponDetails.couponType: Int get() = getCouponType()
internal val CouponDetails.amount: Double get() = getAmount()
internal val CouponDetails.expiryDate: String get() = getExpiryDate()
internal val CouponDetails.couponId: Int get() = getCouponId()
