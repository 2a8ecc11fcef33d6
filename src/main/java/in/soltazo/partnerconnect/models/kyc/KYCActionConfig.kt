package `in`.soltazo.partnerconnect.models.kyc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * writeToParcel writes a leading int followed by the fields, so an unparcelled copy holds
 * the configured field values.
 */
class KYCActionConfig : Parcelable {
    @SerializedName("kycBasedAction")
    var kycBasedAction: Boolean = false

    @SerializedName("actionBtnText")
    var actionButtonText: String = ""


    class Creator : Parcelable.Creator<KYCActionConfig> {
        override fun createFromParcel(parcel: Parcel): KYCActionConfig {
            // Reads back what writeToParcel writes, in the same order, so the two must stay in step.
            parcel.readInt()
            val config = KYCActionConfig()
            config.kycBasedAction = parcel.readInt() != 0
            config.actionButtonText = parcel.readString() ?: ""
            return config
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
        out.writeInt(if (kycBasedAction) 1 else 0)
        out.writeString(actionButtonText)
    }
}
