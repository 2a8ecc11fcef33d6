package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Also carries every field inherited from GetOTPRequest alongside otp and formId.
 */
class ValidateOTPRequest : GetOTPRequest() {

    @b_2("otp")
    var otp : String = ""

    @b_2("formId")
    var formId : Int = 0
}
