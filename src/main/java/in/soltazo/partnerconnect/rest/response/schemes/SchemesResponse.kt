/*
 * Holds the top-level result of a scheme calculation as Gson reads it: order totals, tax, counts,
 * the nested Schemes lists and reward points. The reward point fields have private setters, so
 * code outside this class can only read them. The bonus figure is derived from them on each read.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName

class SchemesResponse {
    @SerializedName("total_sku_qty")
    var totalSkuQty = 0.0

    @SerializedName("date_generated")
    var dateGenerated: String? = null

    @SerializedName("total_schemes_applied")
    var totalSchemesApplied = 0

    @SerializedName("order_value_mrp_fixed")
    private var orderValueMrpFixed = 0.0

    @SerializedName("order_value_mrp")
    var orderValueMrp = 0.0

    @SerializedName("order_value_sp")
    var orderValueSp = 0.0

    /**
     * Null when the JSON has no schemes object, so callers must check it.
     */
    @SerializedName("schemes")
    var schemes: Schemes? = null

    @SerializedName("total_sku")
    var totalSku = 0

    @SerializedName("applicable_tax")
    var applicableTax = 0.0

    @SerializedName("total_reward_points")
    var totalRewardPoints = 0
        private set

    @SerializedName("std_reward_points")
    var standardRewardPoints = 0
        private set

	/**
	 * Gives the points earned beyond the standard ones; for example, 120 total and 100 standard
	 * give 20. The result is negative if the standard value exceeds the total.
	 */
	val bonusRewardPoints: Int
		get() = totalRewardPoints - standardRewardPoints

    override fun toString(): String {
        return "SchemesResponse{" +
                "totalSkuQty=" + totalSkuQty +
                ", dateGenerated='" + dateGenerated + '\'' +
                ", totalSchemesApplied=" + totalSchemesApplied +
                ", orderValueMrpFixed=" + orderValueMrpFixed +
                ", orderValueMrp=" + orderValueMrp +
                ", orderValueSp=" + orderValueSp +
                ", schemes=" + schemes +
                ", totalSku=" + totalSku +
                ", applicableTax=" + applicableTax +
                ", totalRewardPoints=" + totalRewardPoints +
                ", standardRewardPoints=" + standardRewardPoints +
                '}'
    }
}
