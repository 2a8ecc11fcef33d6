/*
 * Gson body that attaches an invoice number and a list of invoice image strings to an order id.
 */
package `in`.soltazo.partnerconnect.rest.request.order

import com.google.gson.annotations.SerializedName

class UpdatePartnerOrderRequest {
    @SerializedName("ord_id")
    var ordId = 0

    @SerializedName("invoice_no")
    var invoiceNo = ""

    @SerializedName("invoice_imgs")
    var invoiceImages: List<String> = ArrayList()
}
