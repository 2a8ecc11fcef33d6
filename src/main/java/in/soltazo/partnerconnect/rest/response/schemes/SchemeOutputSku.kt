/*
 * Models one SKU entry of a scheme response with the same product fields as SchemeOutput but no
 * price or discount values. Gson fills it by the annotated JSON keys, and any field absent from
 * the JSON stays null or zero.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName

class SchemeOutputSku {
    @SerializedName("prd_desc")
    var prdDesc: String? = null

    @SerializedName("price")
    var price = 0.0

    @SerializedName("sku_factory_id")
    var skuFactoryId: String? = null

    @SerializedName("qty")
    var qty = 0.0

    @SerializedName("disp_name")
    var dispName: String? = null

    @SerializedName("sku_id")
    var skuId: String? = null

    @SerializedName("id")
    var id = 0

    @SerializedName("imgs")
    var imgs: String? = null

    /**
     * The label reads SchemeOutputItem, not the class name, and every field is printed.
     */
    override fun toString(): String {
        return "SchemeOutputItem{" +
                "imgs = '" + imgs + '\'' +
                ",prd_desc = '" + prdDesc + '\'' +
                ",price = '" + price + '\'' +
                ",sku_factory_id = '" + skuFactoryId + '\'' +
                ",qty = '" + qty + '\'' +
                ",disp_name = '" + dispName + '\'' +
                ",sku_id = '" + skuId + '\'' +
                ",id = '" + id + '\'' +
                "}"
    }
}
