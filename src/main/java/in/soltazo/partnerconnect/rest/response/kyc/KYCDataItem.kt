/*
 * Describes one KYC record from the server: its type, status, extracted data, optional form and
 * status colour, and its creation and update timestamps. Gson fills the annotated fields.
 * isExpanded has no annotation, so it stays false unless the app sets it. The two date getters
 * turn the raw timestamps into display text and return the raw text unchanged when it cannot be
 * parsed.
 */
package `in`.soltazo.partnerconnect.rest.response.kyc

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import `in`.soltazo.partnerconnect.models.ColorHexModel
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import java.text.SimpleDateFormat
import java.util.Locale

class KYCDataItem : Parcelable {

    @SerializedName("isEditable")
    var isEditable: Boolean = false

    /**
     * Held as an Int, unlike the Boolean isEditable above; no code in this class reads it.
     */
    @SerializedName("is_required")
    var isRequired: Int = 0

    @SerializedName("kyc_id")
    var kycId: Int = 0

    @SerializedName("kyc_type")
    var kycType: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("extracted_data")
    var extractedData: JsonObject = JsonObject()

    /**
     * Nullable with a null default, so a missing kyc_data_id can be told apart from an id of 0.
     */
    @SerializedName("kyc_data_id")
    var kycDataId: Int? = null

    @SerializedName("create_date")
    var createDate: String = ""

    @SerializedName("update_date")
    var updateDate: String = ""

    @SerializedName("form")
    var bribeNix: FormCoreData? = null

    @SerializedName("status_color")
    var colorHex: ColorHexModel? = null

    var isExpanded = false

    /**
     * Reads createDate as 24-hour yyyy-MM-dd HH:mm:ss and rewrites it as day, short month name,
     * year and 12-hour time; an hour of 14 comes out as 02 with PM.
     */
    fun getFormattedCreateDate(): String {
        val dateString = createDate
        // New formatters are built on each call using the device locale, so month names and the
        // AM/PM marker follow that locale.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault())
        var updateDateString = dateString
        // Text that does not match the input pattern throws inside the try, and the original
        // string is returned.
        try {
            val date = inputFormat.parse(dateString ?: "")
            updateDateString = outputFormat.format(date ?: "")
        } catch (e: Exception) {
            // unparseable dates are returned unchanged
        }
        return updateDateString
    }

    /**
     * Same conversion as getFormattedCreateDate, applied to updateDate.
     */
    fun getFormattedUpdateDate(): String {
        val dateString = updateDate
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault())
        var updateDateString = dateString
        try {
            val date = inputFormat.parse(dateString ?: "")
            updateDateString = outputFormat.format(date ?: "")
        } catch (e: Exception) {
            // unparseable dates are returned unchanged
        }
        return updateDateString
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<KYCDataItem> {
        override fun createFromParcel(parcel: Parcel): KYCDataItem {
            parcel.readInt()
            return KYCDataItem()
        }

        override fun newArray(size: Int): Array<KYCDataItem?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KYCDataItem> = Creator()
    }
}
