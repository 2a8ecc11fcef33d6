/*
 * Holds one value set for a field, read by Gson: a numeric comparator, and available values kept
 * as untyped JSON objects. As a Parcelable it writes and reads one int.
 */
package `in`.soltazo.partnerconnect.rest.response.flexi_form

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as JsonKey

class BribeNixFieldValueSet : Parcelable {

    @JsonKey("comparator")
    var comparator:Long = 0

    /**
     * Each entry stays a raw JsonObject, so callers pick out the keys they need; the list starts
     * empty when the key is absent.
     */
    @JsonKey("availableValues")
    var availableValues:ArrayList<JsonObject> = ArrayList()

    companion object CREATOR : Parcelable.Creator<BribeNixFieldValueSet> {

        override fun createFromParcel(dest: Parcel): BribeNixFieldValueSet {
            dest.readInt()
            return BribeNixFieldValueSet()
        }

        override fun newArray(size: Int): Array<BribeNixFieldValueSet?> {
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
