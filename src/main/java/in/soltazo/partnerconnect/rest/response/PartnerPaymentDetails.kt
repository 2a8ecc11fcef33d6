/*
 * Describes one saved payment method and is used for both the UPI list and the bank list in
 * PartnerBankData. Gson fills each field from its snake_case key, and any key a given entry does
 * not send leaves that field as an empty string or 0.
 */
package `in`.soltazo.partnerconnect.rest.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

class PartnerPaymentDetails : Parcelable {
    @field:JsonName("id")
    var id = 0
    /**
     * Holds the raw number from the "type" key; this class attaches no meaning to particular
     * values.
     */
    @field:JsonName("type")
    var paymentType = 0
    @field:JsonName("account_name")
    var name = ""
    @field:JsonName("upi_id")
    var upi = ""
    @field:JsonName("bank_name")
    var bankName = ""
    @field:JsonName("account_number")
    var accNumber = ""
    @field:JsonName("account_type")
    var accType = ""
    /**
     * branchName is read from the "branch_details" key, so renaming either side needs the other
     * kept in step.
     */
    @field:JsonName("branch_details")
    var branchName = ""
    @field:JsonName("ifsc_code")
    var ifsc = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PartnerPaymentDetails(id=$id, paymentType=$paymentType, name='$name', upi='$upi', bankName='$bankName', accNumber='$accNumber', accType='$accType', branchName='$branchName', ifsc='$ifsc')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<PartnerPaymentDetails> {
        override fun createFromParcel(parcel: Parcel): PartnerPaymentDetails {
            parcel.readInt()
            return PartnerPaymentDetails()
        }

        override fun newArray(size: Int): Array<PartnerPaymentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
