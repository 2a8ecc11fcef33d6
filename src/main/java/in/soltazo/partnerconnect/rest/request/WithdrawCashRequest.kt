package `in`.soltazo.partnerconnect.rest.request

import `in`.soltazo.partnerconnect.models.AddressData
import com.google.gson.annotations.SerializedName as b_2

/**
 * Inherits AddressData fields; amount and both detail ids start at zero.
 */
open class WithdrawCashRequest : AddressData() {

    @b_2("amount")
    var amount: Double = 0.0

    @b_2("bank_detail_id")
    var bankDetailId : Int = 0

    @b_2("upi_detail_id")
    var upiDetailId : Int = 0
}
