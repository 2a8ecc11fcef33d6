package `in`.soltazo.partnerconnect.models.kyc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the int written in writeToParcel crosses the parcel, so an unparcelled copy always holds
 * the default field values.
 */
class KYCActionConfig : Parcelable {
    @b_2("kycBasedAction")
    var kycBasedAction: Boolean = false

    @b_2("actionBtnText")
    var actionButtonText: String = ""


    class Creator : Parcelable.Creator<KYCActionConfig> {
        override fun createFromParcel(parcel: Parcel): KYCActionConfig {
            // Reads back the single int that writeToParcel writes, so the two must stay in step.
            parcel.readInt()
            return KYCActionConfig()
        }

        override fun newArray(size: Int): Array<KYCActionConfig?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KYCActionConfig> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
