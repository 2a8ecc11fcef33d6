/*
 * Describes one media item of a product as Gson reads it, and renders every field in toString.
 * getDefaultImage builds a separate entry from nothing but an image path.
 */
package `in`.soltazo.partnerconnect.rest.response.product

import com.google.gson.annotations.SerializedName

class ProductMedia {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("sku_id")
    var skuId: Int = 0
        private set

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("sequence")
    var sequence: Int = 0

    @SerializedName("path")
    var path: String = ""

    @SerializedName("date_created")
    var dateCreated: String = ""
        private set

    @SerializedName("active")
    var active: Int = 0
        private set

    /**
     * Ignores the receiver and returns a new instance with sequence 0, type 1 and the given path.
     * Its id, skuId, dateCreated and active keep their defaults of 0, empty and 0.
     */
    fun getDefaultImage(image: String): ProductMedia {
        val productMedia = ProductMedia()
        productMedia.sequence = 0
        productMedia.type = 1
        productMedia.path = image
        return productMedia
    }

    override fun toString(): String {
        return "ProductMedia{" +
                "id=" + id +
                ", skuId=" + skuId +
                ", type=" + type +
                ", sequence=" + sequence +
                ", path=" + path +
                ", dateCreated=" + dateCreated +
                ", active=" + active +
                '}'.toString()
    }
}
