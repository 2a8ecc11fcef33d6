/*
 * One order line: a Double quantity for a SKU id.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

class OrderDetail {
    @SerializedName("qty")
    var qty:Double = 0.0

    @SerializedName("sku_id")
    var skuID:Int = 0
}
