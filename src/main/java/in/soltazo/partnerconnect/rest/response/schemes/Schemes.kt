/*
 * Groups the three scheme lists of a response and shields callers from missing JSON arrays. Gson
 * writes the nullable raw fields, and each public property returns an empty list when its raw
 * field is null.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName

class Schemes {

	@SerializedName("bundled_schemes")
	private var bundledSchemesRaw : List<ApplicableSchemes>? = null

	@SerializedName("order_schemes")
	private var orderSchemesRaw : List<ApplicableSchemes>? = null

	@SerializedName("sku_schemes")
	private var skuSchemesRaw: List<SkuSchemes>? = null

	var bundledSchemes : List<ApplicableSchemes>
		get() = bundledSchemesRaw ?: ArrayList()
		set(value) {
			bundledSchemesRaw = value
		}

	var orderSchemes : List<ApplicableSchemes>
		get() = orderSchemesRaw ?: ArrayList()
		set(value) {
			orderSchemesRaw = value
		}

	/**
	 * Recomputed on every read. Keeps order schemes whose type is not INVOICE_REWARD in any letter
	 * case, including those with a null type, so this list and rewardOrderSchemes split
	 * orderSchemes with no overlap. For the types invoice_reward, null and FLAT, the null and FLAT
	 * entries land here.
	 */
	val discountOrderSchemes : List<ApplicableSchemes>
			get() = orderSchemesRaw?.filter {
						!(
							 it.type?.equals(
									 "INVOICE_REWARD",
									 true
							 )
									 == true

						 )
					} ?: ArrayList()

	val rewardOrderSchemes : List<ApplicableSchemes>
		get() = orderSchemesRaw?.filter {
					it.type
						?.equals(
								"INVOICE_REWARD",
								true
						)
							?: false
				} ?: ArrayList()

	var skuSchemes : List<SkuSchemes>
		get() = skuSchemesRaw ?: ArrayList()
		set(value) {
			skuSchemesRaw = value
		}

	/**
	 * Prints the raw fields, so missing lists show as null.
	 */
	override fun toString() : String{
		return "Schemes{" +
						"bundled_schemes = '" + bundledSchemesRaw + '\''+
						",order_schemes = '" + orderSchemesRaw + '\''+
						",sku_schemes = '" + skuSchemesRaw + '\''+
						"}"
	}
}
