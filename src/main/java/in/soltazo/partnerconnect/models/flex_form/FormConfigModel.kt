package `in`.soltazo.partnerconnect.models.flex_form

import android.os.Parcel
import android.os.Parcelable

import `in`.soltazo.partnerconnect.rest.response.kyc.KYCDataItem

class FormConfigModel() : Parcelable {
    
    var isKYC: Boolean = false // for kyc
    var kycDataItem: KYCDataItem? = null // for kyc data
    var formId: Int = 0
    var fieldId: Int = 0
    var identifier: Long = -1L
    var isSubForm: Boolean = false
    var isNestedDropDown: Boolean = false
    var isHistory: Boolean = false

    var isViewOnly: Boolean = false

    var createDate = ""
    var updateDate = ""


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel must read exactly what writeToParcel writes, in the same order and types;
     * both handle a single int.
     */
    companion object CREATOR : Parcelable.Creator<FormConfigModel> {
        override fun createFromParcel(parcel: Parcel): FormConfigModel {
            parcel.readInt()
            return FormConfigModel(

            )
        }

        override fun newArray(size: Int): Array<FormConfigModel?> {
            return arrayOfNulls(size)
        }
    }
}
