/*
 * Holds one KYC document entry that Gson reads from JSON. Each @field annotation maps a response
 * key onto a mutable property, and a missing key leaves the property at its default of 0, empty
 * text or false. The class is open and Parcelable, and toString prints every mapped value.
 */
package `in`.soltazo.partnerconnect.rest.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

open class KYCDoc : Parcelable {
    @field:JsonName("id")
    var id = 0

    @field:JsonName("name")
    var name = ""

    @field:JsonName("hint")
    var hint = ""

    @field:JsonName("length")
    var length = 0

    /**
     * Read from the "is_req" key, and stays false when the response leaves it out.
     */
    @field:JsonName("is_req")
    var isRequired = false

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "KYCDoc(id=$id, name='$name', hint='$hint', length=$length, isRequired=$isRequired)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<KYCDoc> {
        override fun createFromParcel(parcel: Parcel): KYCDoc {
            parcel.readInt()
            return KYCDoc()
        }

        override fun newArray(size: Int): Array<KYCDoc?> {
            return arrayOfNulls(size)
        }
    }
}
