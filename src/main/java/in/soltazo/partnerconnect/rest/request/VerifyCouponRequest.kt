/*
 * Request body that carries one coupon code under the coupon_code key.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

open class VerifyCouponRequest {

    @SerializedName("coupon_code")
    var couponCode: String = ""
}
