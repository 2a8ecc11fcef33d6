/*
 * Holds one page of products from "data" together with the "total_records" count; the list stays
 * null when "data" is absent.
 */
package `in`.soltazo.partnerconnect.rest.response.product

import com.google.gson.annotations.SerializedName

class ProductListResponse {

    @SerializedName(value = "data")
   var productResponseList: MutableList<ProductResponse>? = null
      private set

    @SerializedName(value = "total_records")
   var totalProducts: Int = 0
      private set
}
