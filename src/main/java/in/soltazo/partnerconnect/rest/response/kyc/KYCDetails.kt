/*
 * Gson model for the overall KYC state: a name, an optional colour and action config, a status
 * message, and a list of per-status counts read from kyc_message_metadata. The list starts empty
 * and is mutable, so callers can read it without a null check.
 */
package `in`.soltazo.partnerconnect.rest.response.kyc

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.soltazo.partnerconnect.models.ColorHexModel
import `in`.soltazo.partnerconnect.models.kyc.KYCActionConfig

class KYCDetails : Parcelable {

    @SerializedName("name")
    var name: String = ""

    @SerializedName("color_hex")
    var colorHex: ColorHexModel? = null

    @SerializedName("config")
    var kycActionConfig: KYCActionConfig? = null

    /**
     * Each entry pairs a status string with a count; see KYCStatusCount.
     */
    @SerializedName("kyc_message_metadata")
    var kycStatusMetaData: MutableList<KYCStatusCount> = mutableListOf()

    @SerializedName("kyc_message")
    var kycMessage: String = ""


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<KYCDetails> {
        override fun createFromParcel(parcel: Parcel): KYCDetails {
            parcel.readInt()
            return KYCDetails()
        }

        override fun newArray(size: Int): Array<KYCDetails?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KYCDetails> = Creator()
    }
}
