/*
 * Gson body for registering a partner. It extends GetOTPRequest, so the JSON also carries the
 * inherited mobile field next to these profile fields.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

class CreatePartnerRequest :GetOTPRequest()
{
    @SerializedName("name")
    var name:String? = null

    @SerializedName("otp")
    var otp:String? = null

    @SerializedName("email")
    var email:String? = null

    @SerializedName("pin")
    var pin:String? = null

    @SerializedName("address")
    var address:String? = null

    @SerializedName("city")
    var city:String? = null

    @SerializedName("state")
    var state:String? = null

    @SerializedName("razorpay_customer_id")
    var razorpayCustomerId:String? = null

    /**
     * Defaults to "M", so a gender is sent even when the caller never sets one. partnerType
     * likewise starts at 0.
     */
    @SerializedName("gender")
    var gender:String = "M"

    @SerializedName("ptnr_type")
    var partnerType:Int = 0

    @SerializedName("zip")
    var zip:String? = null

    @SerializedName("geoloc")
    var geoloc:String? = null

    /**
     * The acceptance flag goes out as a nullable Int under has_accepted_tnc, not as a Boolean.
     */
    @SerializedName("has_accepted_tnc")
    var tnc:Int? = null

}
