/*
 * Holds one form read by Gson: its meta header, its field list and an isCompleted flag. It is
 * open, so other classes may extend it, and as a Parcelable it writes and reads one int.
 */
package `in`.soltazo.partnerconnect.rest.response.flexi_form

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as JsonKey

open class FormCoreData : Parcelable {

    @JsonKey("meta")
    var meta: BribeNixMetaData = BribeNixMetaData()
    /**
     * This field has no key annotation, so Gson matches it by field name; it starts false.
     */
    var isCompleted = false

    @JsonKey("formData")
    var formFields: ArrayList<BribeNixField> = ArrayList()

    companion object CREATOR : Parcelable.Creator<FormCoreData> {
        override fun createFromParcel(dest: Parcel): FormCoreData {
            dest.readInt()
            return FormCoreData()
        }

        override fun newArray(size: Int): Array<FormCoreData?> {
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
