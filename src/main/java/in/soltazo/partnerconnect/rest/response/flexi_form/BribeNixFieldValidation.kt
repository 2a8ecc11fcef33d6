/*
 * Holds the rules for one form field, read by Gson: lengths, a required flag, allowed values, an
 * optional nested subForm, OTP settings and camera or gallery options. Callers read the private
 * media fields and values through the helper methods, which turn null into false or an empty list.
 * As a Parcelable it writes and reads a single int.
 */
package `in`.soltazo.partnerconnect.rest.response.flexi_form

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as JsonKey

class BribeNixFieldValidation : Parcelable {

    @JsonKey("minLength")
    var minLength = 0

    @JsonKey("maxLength")
    var maxLength = 0

    @JsonKey("restrictedValuesOnly")
    var restrictedValuesOnly: Boolean? = null

    @JsonKey("isRequired")
    var isRequired = false

    @JsonKey("valueSet")
    var valueSet: ArrayList<BribeNixFieldValueSet>? = null

    @JsonKey("subForm")
    var subForm: FormCoreData? = null

    @JsonKey("otpBased")
    var otpBased: OTPBasedValidation? = null

    @JsonKey("type")
    var type = ""

    @JsonKey("values")
    private var values: ArrayList<String>? = ArrayList()

    @JsonKey("allowFromCamera")
    private var allowFromCamera: Boolean? = false

    /**
     * Initializers run in order, so when none of the three keys is present, camera, selfie and
     * gallery all start false.
     */
    @JsonKey("useSelfieCamera")
    private var useSelfieCamera: Boolean? = allowFromCamera

    @JsonKey("allowFromGallery")
    private var allowFromGallery: Boolean? = useSelfieCamera

    /**
     * A null from JSON counts as false.
     */
    fun useSelfieCameraOnly():Boolean{
        return useSelfieCamera ?: false
    }

    fun isCameraAllowed():Boolean{
        return allowFromCamera == true
    }

    fun isGalleryAllowed():Boolean{
        return allowFromGallery == true
    }

    fun getNonNullValue(): ArrayList<String> {
        return values ?: ArrayList()
    }
    /**
     * Both bounds must be set and equal: 6 and 6 gives true, while 0 and 0 or 4 and 6 give false.
     */
    fun isExactLength():Boolean{
        return minLength > 0 && maxLength > 0 && minLength == maxLength
    }

    /**
     * An override of true forces the field to be required; null or false falls back to isRequired.
     */
    fun isRequiredField(isOverride:Boolean? = false):Boolean{
        return isOverride == true || isRequired
    }

    companion object CREATOR : Parcelable.Creator<BribeNixFieldValidation> {

        override fun createFromParcel(dest: Parcel): BribeNixFieldValidation {
            dest.readInt()
            return BribeNixFieldValidation()
        }

        override fun newArray(size: Int): Array<BribeNixFieldValidation?> {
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
