/*
 * Gson body that requests one coupon transaction's detail by "coupon_id".
 */
package `in`.soltazo.partnerconnect.rest.request.reward.transactions

import com.google.gson.annotations.SerializedName

class CouponTransactionDetailRequest {
    @SerializedName("coupon_id")
    var couponId = 0

}
