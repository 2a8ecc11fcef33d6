/*
 * Holds the OTP settings for a field, read by Gson: whether OTP must be checked, its length, and
 * callbacks for validate and submit. As a Parcelable it writes and reads one int.
 */
package `in`.soltazo.partnerconnect.rest.response.flexi_form

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonKey

class OTPBasedValidation : Parcelable {

    /**
     * Null when the key is absent, so callers must check it before use.
     */
    @JsonKey("onValidate")
    var onValidate: BribeNixEventCallBack? = null

    @JsonKey("onSubmit")
    var onSubmit: BribeNixEventCallBack? = null

    @JsonKey("otpValidationRequired")
    var otpValidationRequired = false

    /**
     * Stays 4 when the JSON omits otpLength.
     */
    @JsonKey("otpLength")
    var otpLength = 4

    companion object CREATOR : Parcelable.Creator<OTPBasedValidation> {

        override fun createFromParcel(dest: Parcel): OTPBasedValidation {
            dest.readInt()
            return OTPBasedValidation()
        }

        override fun newArray(size: Int): Array<OTPBasedValidation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

}
