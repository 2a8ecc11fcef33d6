package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName as b_2

class OrderHistorySchemes {

    @b_2("sku_schemes")
    var skuSchemes: List<OrderSkuSchemes>? = null

    /**
     * Order and bundled entries both use ApplicableSchemes; any of the three lists may be null.
     */
    @b_2("order_schemes")
    var orderSchemes: List<ApplicableSchemes>? = null

    @b_2("bundled_schemes")
    var bundledSchemes: List<ApplicableSchemes>? = null

}
