package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails

/**
 * Gson body holding UPI and bank entries, both PartnerPaymentDetails and both null until set.
 */
open class CreatePaymentRequest {
    @SerializedName("upi_details")
    var upiDetails: PartnerPaymentDetails? = null

    @SerializedName("bank_details")
    var bankDetails: PartnerPaymentDetails? = null


}
