/*
 * UPI handle model whose suffix, bank and provider arrive through Gson's SerializedName keys.
 */
package `in`.soltazo.partnerconnect.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class UpiHandle constructor(): Parcelable {
    @SerializedName("upi_suffix")
    val upiHandle: String = ""

    @SerializedName("bank")
    val bank: String = ""

    @SerializedName("provider")
    val provider: String = ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a single int goes into the parcel; the three fields are not written.
     */
    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpiHandle> = object: Parcelable.Creator<UpiHandle> {
            // Reads back that int and returns a fresh instance, so after a parcel round trip the
            // fields hold empty strings.
            override fun createFromParcel(parcel: Parcel): UpiHandle {
                parcel.readInt()
                return UpiHandle()
            }

            override fun newArray(size: Int): Array<UpiHandle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
