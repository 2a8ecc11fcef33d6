/*
 * Login body: the inherited mobile plus OTP, pin and app version.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

class LoginRequest:GetOTPRequest()
{
    @SerializedName("otp")
    var otp:String? = null

    /**
     * The Kotlin name password maps to the JSON key pin.
     */
    @SerializedName("pin")
    var password:String? = null

    @SerializedName("app_version")
    var version:String? = null
}
