/*
 * Holds one status string and its integer count, read by Gson; KYCDetails keeps a list of these.
 * Both fields default to zero or empty when the JSON omits them. The class implements Parcelable
 * through a companion CREATOR, the static field Android looks up when unparcelling.
 */
package `in`.soltazo.partnerconnect.rest.response.kyc

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class KYCStatusCount : Parcelable {

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("status")
    var status: String = ""


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<KYCStatusCount> {
        override fun createFromParcel(parcel: Parcel): KYCStatusCount {
            parcel.readInt()
            return KYCStatusCount()
        }

        override fun newArray(size: Int): Array<KYCStatusCount?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KYCStatusCount> = Creator()
    }
}
