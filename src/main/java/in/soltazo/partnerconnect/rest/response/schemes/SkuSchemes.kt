/*
 * Models one SKU line of a scheme result: quantities, MRP and selling prices, discounts, tax,
 * reward points, stock rows, and a performance value with its unit. Most JSON-backed properties
 * have private setters, so code outside this class can only read them. The perf helpers build
 * display text from a number passed through n0_2.y with 0 and the trimmed unit name.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import app.util3.StringUtilsNames as n0_2

import com.google.gson.annotations.SerializedName

class SkuSchemes {

	@SerializedName("discount_on_mrp")
	var discountOnMrp = 0.0
		private set

	@SerializedName("unit_price_mrp")
	var unitPriceMrp = 0.0
		private set

	@SerializedName("unit_price_sp")
	var unitPriceSp = 0.0
		private set

	@SerializedName("qty")
	var qty = 0.0
		private set

	@SerializedName("applicable_schemes")
	var applicableSchemes: List<ApplicableSchemes>? = null
		private set

	@SerializedName("unit_price_sum_sp")
	var unitPriceSumSp = 0.0
		private set

	@SerializedName("gst_rate")
	var gstRate = 0.0
		private set

	@SerializedName("schemes_applied")
	private var schemesApplied = 0

	@SerializedName("id")
	var id = 0
		private set

	@SerializedName("unit_price")
	private var unitPrice = 0.0

	@SerializedName("unit_price_sum_mrp")
	var unitPriceSumMrp = 0.0
		private set

	@SerializedName("invoice_discount")
	var invoiceDiscount = 0.0
		private set

	@SerializedName("schemes_discount")
	var schemeDiscound = 0.0
		private set

	@SerializedName("reward_points")
	var rewardPoints = 0
		private set

	@SerializedName("applicable_tax")
	var applicableTax = 0.0
		private set

	@SerializedName("perf_value")
	var perfValue = 0.0
		private set

	// Trimmed unit name, empty when missing
	val perfUnitName : String
		get() = perfUnitNameRaw?.trim { it <= ' ' } ?: ""

	@SerializedName("perf_value_unit")
	var perfValueUnitId = 0
		private set

	/**
	 * Gson can overwrite the empty default with null when the key holds null, and perfUnitName
	 * maps that back to an empty string.
	 */
	@SerializedName("perf_value_unit_name")
	private val perfUnitNameRaw: String? = ""

	@SerializedName("stocks")
	val stockes : ArrayList<StocksData> = ArrayList()

	val perfValueString : String
		get() = n0_2.y(perfValue, 0)

	fun getPerfText(value : Double) : String
		= "%s %s".format(n0_2.y(value, 0), perfUnitName)

	/**
	 * True only when the value is non-zero and the trimmed unit name is not empty; for example,
	 * 5.0 with " kg " passes, but 5.0 with "  " fails.
	 */
	fun hasValidPerf() : Boolean
		= perfValue != 0.0 && perfUnitName.isNotEmpty()

	/**
	 * Uses the same pattern as getPerfText, so an empty unit leaves a trailing space after the
	 * number.
	 */
	val perfText : String
		get() = "%s %s".format(perfValueString, perfUnitName)

	override fun toString(): String {
		return "SkuSchemesItem{" +
						"discount_on_mrp = '" + discountOnMrp + '\'' +
						",unit_price_mrp = '" + unitPriceMrp + '\'' +
						",unit_price_sp = '" + unitPriceSp + '\'' +
						",qty = '" + qty + '\'' +
						",applicable_schemes = '" + applicableSchemes + '\'' +
						",unit_price_sum_sp = '" + unitPriceSumSp + '\'' +
						",schemes_applied = '" + schemesApplied + '\'' +
						",id = '" + id + '\'' +
						",unit_price = '" + unitPrice + '\'' +
						",unit_price_sum_mrp = '" + unitPriceSumMrp + '\'' +
						"}"
	}
}
