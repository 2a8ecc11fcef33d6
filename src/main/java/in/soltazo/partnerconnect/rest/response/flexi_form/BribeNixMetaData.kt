package `in`.soltazo.partnerconnect.rest.response.flexi_form

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field has a non-null default, so a missing key leaves 0, false or an empty string.
 */
class BribeNixMetaData : Parcelable {

    @SerializedName("formId")
    var formId = 0

    @SerializedName("isRequired")
    var isRequired = false

    @SerializedName("formTitle")
    var formTitle = ""

    @SerializedName("formSubtitle")
    var formSubtitle = ""

    @SerializedName("formType")
    var formType = ""

    @SerializedName("create_date")
    var createDate = ""

    companion object CREATOR : Parcelable.Creator<BribeNixMetaData> {
        override fun createFromParcel(dest: Parcel): BribeNixMetaData {
            // Consumes the single int from writeToParcel and returns defaults only.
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
