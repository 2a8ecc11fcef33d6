/*
 * Models one priced item inside a scheme response, which Gson fills from the snake_case JSON keys
 * named in the annotations. The product fields can be set freely. The four price and discount
 * values have private setters, so outside code changes them only through setters that take an Int
 * and widen it to Double. Fields missing from the JSON keep their initial values: null for strings
 * and zero for numbers.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName

class SchemeOutput {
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

    @SerializedName("new_price")
    var newPrice = 0.0
        private set

    /**
     * Takes an Int, so a caller can store only whole prices; 99 becomes 99.0. Gson writes the
     * Double field directly, so parsing can still keep fractions such as 99.5.
     */
    fun setNewPrice(newPrice: Int) {
        this.newPrice = newPrice.toDouble()
    }

    @SerializedName("percent_discount_applied_value")
    var percentDiscountAppliedValue = 0.0
        private set

    fun setPercentDiscountAppliedValue(percentDiscountAppliedValue: Int) {
        this.percentDiscountAppliedValue = percentDiscountAppliedValue.toDouble()
    }

    @SerializedName("old_price")
    var oldPrice = 0.0
        private set

    @SerializedName("gst_rate")
    private var gstRate: Double = 0.0

    fun setOldPrice(oldPrice: Int) {
        this.oldPrice = oldPrice.toDouble()
    }

    /**
     * Discount percent
     */
    @SerializedName("percent_discount_applied")
    var percentDiscountApplied = 0.0
        private set

    fun setPercentDiscountApplied(percentDiscountApplied: Int) {
        this.percentDiscountApplied = percentDiscountApplied.toDouble()
    }

    /**
     * Prints only the four price and discount values.
     */
    override fun toString(): String {
        return "SchemeOutput{" +
                "percent_discount_applied_value = '" + percentDiscountAppliedValue + '\'' +
                ",old_price = '" + oldPrice + '\'' +
                ",new_price = '" + newPrice + '\'' +
                ",percent_discount_applied = '" + percentDiscountApplied + '\'' +
                "}"
    }

    @SerializedName("hsn_code")
    private var hsnCode: String? = null

}
