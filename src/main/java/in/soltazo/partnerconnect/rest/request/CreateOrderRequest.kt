/*
 * Gson body for creating an order: invoice amount, number, date and images, plus OrderDetail lines
 * that each pair a quantity with a SKU id.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

class CreateOrderRequest
{
    @SerializedName("invoice_amount")
    var invoiceAmount: Double = 0.0

    @SerializedName("invoice_no")
    var invoiceNo: String = ""

    @SerializedName("invoice_date")
    var invoiceDate: String = ""

    // The Kotlin name image maps to the JSON key invoice_url.
    @SerializedName("invoice_url")
    var image: String = ""

    @SerializedName("invoice_imgs")
    var invoiceImages: List<String> = ArrayList()

    @SerializedName("order_details")
    var orderDetails: List<OrderDetail> = ArrayList()
}
