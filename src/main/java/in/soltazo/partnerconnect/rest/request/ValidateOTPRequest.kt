/*
 * OTP check request: the fields inherited from GetOTPRequest plus the entered otp and a formId.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

class ValidateOTPRequest : GetOTPRequest() {

    @SerializedName("otp")
    var otp : String = ""

    @SerializedName("formId")
    var formId : Int = 0
}
