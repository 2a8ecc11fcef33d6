package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the coupon code; it starts empty here.
 */
open class VerifyCouponRequest {

    @b_2("coupon_code")
    var couponCode: String = ""
}
