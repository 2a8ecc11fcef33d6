package `in`.soltazo.partnerconnect.rest.request

import ra.b_2

/**
 * Holds only the coupon code; it starts empty here.
 */
open class VerifyCouponRequest {

    @b_2("coupon_code")
    var couponCode: String = ""
}
