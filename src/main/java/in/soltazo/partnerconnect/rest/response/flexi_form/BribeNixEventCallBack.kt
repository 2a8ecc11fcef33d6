/*
 * Holds a retry count and an api string that Gson reads; as a Parcelable it writes and reads a
 * single int.
 */
package `in`.soltazo.partnerconnect.rest.response.flexi_form

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonKey

class BribeNixEventCallBack :Parcelable{

    /**
     * Stays 0 when the JSON omits the key, because Gson runs the no-arg constructor before setting
     * fields.
     */
    @JsonKey("allowedRetries")
    var allowedRetries = 0

    @JsonKey("api")
    var api = ""

    companion object CREATOR : Parcelable.Creator<BribeNixEventCallBack> {

        override fun createFromParcel(dest: Parcel): BribeNixEventCallBack {
            dest.readInt()
            return BribeNixEventCallBack()
        }

        override fun newArray(size: Int): Array<BribeNixEventCallBack?> {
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
