/*
 * Groups the schemes attached to a past order by level. Both order_schemes and bundled_schemes
 * parse into ApplicableSchemes, and each list is null when its key is absent.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName

class OrderHistorySchemes {

    @SerializedName("sku_schemes")
    var skuSchemes: List<OrderSkuSchemes>? = null

    @SerializedName("order_schemes")
    var orderSchemes: List<ApplicableSchemes>? = null

    @SerializedName("bundled_schemes")
    var bundledSchemes: List<ApplicableSchemes>? = null

}
