/*
 * Holds the header of a form, read by Gson: id, required flag, title, subtitle, type and creation
 * date, each defaulting to 0, false or an empty string when its key is absent. As a Parcelable it
 * writes and reads one int.
 */
package `in`.soltazo.partnerconnect.rest.response.flexi_form

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonKey

class BribeNixMetaData : Parcelable {

    @JsonKey("formId")
    var formId = 0

    @JsonKey("isRequired")
    var isRequired = false

    @JsonKey("formTitle")
    var formTitle = ""

    @JsonKey("formSubtitle")
    var formSubtitle = ""

    @JsonKey("formType")
    var formType = ""

    /**
     * Kept as the raw string from JSON; nothing here parses it.
     */
    @JsonKey("create_date")
    var createDate = ""

    companion object CREATOR : Parcelable.Creator<BribeNixMetaData> {
        override fun createFromParcel(dest: Parcel): BribeNixMetaData {
            dest.readInt()
            return BribeNixMetaData()
        }

        override fun newArray(size: Int): Array<BribeNixMetaData?> {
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
