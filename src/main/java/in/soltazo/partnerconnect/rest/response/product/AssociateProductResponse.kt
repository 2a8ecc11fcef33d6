/*
 * Holds one related-SKU entry that ProductResponse receives under "related_sku". Gson fills it
 * from the keys named in the @SerializedName annotations, and any key that is absent keeps its 0
 * or empty-string default.
 */
package `in`.soltazo.partnerconnect.rest.response.product

import com.google.gson.annotations.SerializedName

class AssociateProductResponse {

    @SerializedName("id")
    var id:Long = 0

    @SerializedName("sku_id")
    val skuId:String = ""

    @SerializedName("name")
    val productName:String = ""

    @SerializedName("sku_factory_id")
    val skuFactoryId:String = ""

    @SerializedName(value="price")
    var price:Double = 0.0

    @SerializedName(value="avail_stock")
    var stock:Long = 0

    @SerializedName("imgs")
    val images:String = ""

    @SerializedName("assoc_type")
    var associateType:Int = 0

    companion object

}
