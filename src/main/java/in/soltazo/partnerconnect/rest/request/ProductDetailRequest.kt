/*
 * Body naming one product by SKU id, default 0.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

class ProductDetailRequest
{
    @SerializedName("sku_id")
    var skuId:Int = 0
}
