/*
 * Holds the available stock count and the SKU id that Gson reads for one item.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName

class StocksData {

	@SerializedName("AVAIL_STOCK")
	var availableStock : Long = 0

	@SerializedName("sku_id")
	var skuID : String = ""
}
