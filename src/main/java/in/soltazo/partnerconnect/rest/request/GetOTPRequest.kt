/*
 * Base request holding the mobile number, which login and partner requests inherit.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

open class GetOTPRequest
{
    @SerializedName("mobile")
    var mobileNumber:String? = null
}
