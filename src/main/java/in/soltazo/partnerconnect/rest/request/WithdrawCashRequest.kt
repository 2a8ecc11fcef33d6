/*
 * Cash withdrawal request: the fields inherited from AddressData plus an amount, a bank detail id
 * and a UPI detail id, and each id stays 0 when it is not set.
 */
package `in`.soltazo.partnerconnect.rest.request

import `in`.soltazo.partnerconnect.models.AddressData
import com.google.gson.annotations.SerializedName

open class WithdrawCashRequest : AddressData() {

    @SerializedName("amount")
    var amount: Double = 0.0

    @SerializedName("bank_detail_id")
    var bankDetailId : Int = 0

    @SerializedName("upi_detail_id")
    var upiDetailId : Int = 0
}
