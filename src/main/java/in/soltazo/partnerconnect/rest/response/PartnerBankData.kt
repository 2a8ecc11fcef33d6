/*
 * Groups a partner's saved payment methods as parsed by Gson. UPI entries and bank entries arrive
 * under separate keys but share the PartnerPaymentDetails type. Both lists start empty, so a reply
 * that leaves out either key gives an empty list rather than null.
 */
package `in`.soltazo.partnerconnect.rest.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

open class PartnerBankData : Parcelable {
    @field:JsonName("upi_details")
    var upiDetails = ArrayList<PartnerPaymentDetails>()

    @field:JsonName("bank_details")
    var bankDetails = ArrayList<PartnerPaymentDetails>()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<PartnerBankData> {
        override fun createFromParcel(parcel: Parcel): PartnerBankData {
            parcel.readInt()
            return PartnerBankData()
        }

        override fun newArray(size: Int): Array<PartnerBankData?> {
            return arrayOfNulls(size)
        }
    }
}
