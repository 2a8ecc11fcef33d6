/*
 * Redemption body: extends AddressData and adds coupon codes, bank and UPI detail ids, and form
 * data.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

import `in`.soltazo.partnerconnect.models.AddressData

import java.util.ArrayList

open class RedeemCouponRequest : AddressData()
{
    @SerializedName("coupon_code")
    var couponCode = ArrayList<String>()

    @SerializedName("bank_detail_id")
    var bankDetailId:Int = 0

    @SerializedName("upi_detail_id")
    var upiDetailId:Int = 0

    /**
     * The Kotlin name metadata maps to the JSON key form_data.
     */
    @SerializedName("form_data")
    var metadata:String? = null
}
