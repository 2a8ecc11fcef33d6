/*
 * Carries the settings for opening a form, including ids, an identifier, sub-form, nested
 * drop-down, history and view-only flags, dates and optional KYC data, and packs them into a
 * Parcel and back. The companion rebuilds a default instance and fills each field in write order.
 */
package `in`.soltazo.partnerconnect.models.flex_form

import android.os.Parcel
import android.os.Parcelable

import `in`.soltazo.partnerconnect.rest.response.kyc.KYCDataItem

class FormConfigModel() : Parcelable {
    
    var isKYC: Boolean = false // for kyc
    var kycDataItem: KYCDataItem? = null // for kyc data
    var formId: Int = 0
    var fieldId: Int = 0
    /**
     * Starts at -1 rather than 0 until a caller assigns it.
     */
    var identifier: Long = -1L
    var isSubForm: Boolean = false
    var isNestedDropDown: Boolean = false
    var isHistory: Boolean = false

    var isViewOnly: Boolean = false

    var createDate = ""
    var updateDate = ""


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go out as one byte, 1 or 0, and read back true for any nonzero byte.
        parcel.writeByte(if (isKYC) 1 else 0)
        // writeValue tags the value's type so null can be written; readValue needs KYCDataItem's
        // class loader to rebuild it.
        parcel.writeValue(kycDataItem)
        parcel.writeInt(formId)
        parcel.writeInt(fieldId)
        parcel.writeLong(identifier)
        parcel.writeByte(if (isSubForm) 1 else 0)
        parcel.writeByte(if (isNestedDropDown) 1 else 0)
        parcel.writeByte(if (isHistory) 1 else 0)
        parcel.writeByte(if (isViewOnly) 1 else 0)
        parcel.writeString(createDate)
        parcel.writeString(updateDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel must read exactly what writeToParcel writes, in the same order and types;
     * both handle every field of the config.
     */
    companion object CREATOR : Parcelable.Creator<FormConfigModel> {
        override fun createFromParcel(parcel: Parcel): FormConfigModel {
            return FormConfigModel().apply {
                isKYC = parcel.readByte() != 0.toByte()
                kycDataItem = parcel.readValue(KYCDataItem::class.java.classLoader) as KYCDataItem?
                formId = parcel.readInt()
                fieldId = parcel.readInt()
                identifier = parcel.readLong()
                isSubForm = parcel.readByte() != 0.toByte()
                isNestedDropDown = parcel.readByte() != 0.toByte()
                isHistory = parcel.readByte() != 0.toByte()
                isViewOnly = parcel.readByte() != 0.toByte()
                // The empty-string fallback keeps these fields non-null if a null string is read.
                createDate = parcel.readString() ?: ""
                updateDate = parcel.readString() ?: ""
            }
        }

        override fun newArray(size: Int): Array<FormConfigModel?> {
            return arrayOfNulls(size)
        }
    }
}
