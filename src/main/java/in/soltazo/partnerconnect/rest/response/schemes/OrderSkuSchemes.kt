/*
 * Holds one SKU line of an order, filled by Gson from the JSON keys named in each @SerializedName,
 * and most setters are private so values come from deserialization. The text getters turn null
 * into "" and trim the stored value. The quantity fields work as a set: orderQtyType decides
 * whether precision counts. getQtyToIncrease turns that precision into a step, and updateQty moves
 * a quantity by that step within orderQtyMin and orderQtyMax before passing it through n0_2.G.
 * getOrderQtyMinString and getOrderQtyMaxString format the same bounds for display.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import app.cart2.SkuConfig
import app.util3.StringUtilsNames as n0_2
import com.google.gson.annotations.SerializedName

class OrderSkuSchemes {
    /**
     * Stays null when the key is absent, since no list is created by default.
     */
    @SerializedName("applicable_schemes")
    var applicableSchemes: List<ApplicableSchemes>? = null
        private set
    @SerializedName("imgs")
    var imgs: String? = null
        private set
    @SerializedName("date_updated")
    var dateUpdated: String? = null
        private set
    @SerializedName("comments")
    private var comments: Any? = null
    @SerializedName("sku_factory_id")
    var skuFactoryId: String? = null
        private set
    @SerializedName("points_earned")
    var pointsEarned: Int = 0
        private set
    @SerializedName("sku_id")
    var skuId: String? = null
        private set
    @SerializedName("mrp")
    private var mrp: Double = 0.toDouble()
    @SerializedName("type")
    var type: Int = 0
        private set
    @SerializedName("perf_value")
    var perfValue: Double = 0.toDouble()
    /**
     * Both perfValue and perfValueUnitId have public setters, unlike most fields here.
     */
    @SerializedName("perf_value_unit")
    var perfValueUnitId: Int = 0
    @SerializedName("perf_value_unit_name")
    private var perfUnitName: String? = ""

    /**
     * trim with `it <= ' '` strips spaces and every control character below them from both ends,
     * so "  kg\n" reads as "kg".
     */
    fun getPerfUnitName(): String = if (perfUnitName == null) "" else perfUnitName!!.trim { it <= ' ' }

    fun setPerfUnitName(perfUnitName: String) {
        this.perfUnitName = perfUnitName
    }

    @SerializedName("sum_sp")
    private var sumSp: Int = 0
    @SerializedName("sku_id_new")
    var skuIdNew: String? = null
    @SerializedName("discount_value_applied")
    private var discountValueApplied: Double = 0.toDouble()
    @SerializedName("roundoff_discount")
    var roundOffDiscound: Double = 0.toDouble()
        private set
    @SerializedName("price")
    private var price: Double = 0.toDouble()
    @SerializedName("sum_mrp")
    private var sumMrp: Double = 0.toDouble()
    @SerializedName("taxable_price")
    var taxablePrice: String? = null
        private set
    @SerializedName("gst_rate")
    var gstRate: Double = 0.toDouble()
        private set
    @SerializedName("qty")
    var qty: Double = 0.toDouble()
        private set
    @SerializedName("name")
    private var name: String? = null
    @SerializedName("disp_name")
    var dispName: String? = null
        private set
    @SerializedName("batch_no")
    var batchNo: String? = null
        private set
    @SerializedName("invoice_no")
    var invoiceNo: String? = null
        private set
    /**
     * Maps the JSON "id" key, and toString labels it "id" rather than osdId.
     */
    @SerializedName("id")
    var osdId: Int = 0
        private set
    @SerializedName("source_id")
    private var sourceId: Any? = null
    @SerializedName("ref_scheme_id")
    private var refSchemeId: Any? = null

    @SerializedName("order_id")
    private var orderId: Int = 0
    @SerializedName("sp")
    private var sp: Int = 0
    @SerializedName("org_quantity")
    var orgQty: Double = 0.toDouble()
    @SerializedName("ttk_pending_qty")
    var subOrdPendingQty: Double = 0.toDouble()
    @SerializedName("reference_key")
    private var subOrdRefKey: String? = null

    /**
     * Same null-to-"" trimmed read as getPerfUnitName, but this setter accepts null, which the
     * getter then reports as "".
     */
    fun getSubOrdRefKey(): String = if (subOrdRefKey == null) "" else subOrdRefKey!!.trim { it <= ' ' }

    fun setSubOrdRefKey(subOrdRefKey: String?) {
        this.subOrdRefKey = subOrdRefKey
    }

    @SerializedName("ttk_so_num")
    private var subOrdSOName: String? = null

    fun getSubOrdSOName(): String = if (subOrdSOName == null) "" else subOrdSOName!!.trim { it <= ' ' }

    fun setSubOrdSOName(subOrdSOName: String?) {
        this.subOrdSOName = subOrdSOName
    }

    @SerializedName("ttk_status_name")
    private var subOrdStatusName: String? = null

    fun getSubOrdStatusName(): String = if (subOrdStatusName == null) "" else subOrdStatusName!!.trim { it <= ' ' }

    fun setSubOrdStatusName(subOrdStatusName: String?) {
        this.subOrdStatusName = subOrdStatusName
    }

    @SerializedName("ttk_inv_num")
    private var subOrdInvoiceNum: String? = null

    fun getSubOrdInvoiceNum(): String = if (subOrdInvoiceNum == null) "" else subOrdInvoiceNum!!.trim { it <= ' ' }

    fun setSubOrdInvoiceNum(subOrdInvoiceNum: String?) {
        this.subOrdInvoiceNum = subOrdInvoiceNum
    }

    @SerializedName("is_custom")
    var isCustom: Int = 0

    @SerializedName("ord_unit_name")
    private var orderingUnit: String? = null

    fun getOrderingUnit(): String = if (orderingUnit == null) "" else orderingUnit!!.trim { it <= ' ' }

    fun setOrderingUnit(orderingUnit: String?) {
        this.orderingUnit = orderingUnit
    }

    /**
     * Only the value 2 enables decimal handling in the methods below, and any other value is
     * treated as whole units.
     */
    @SerializedName("ord_qty_type")
    var orderQtyType = 1
    @SerializedName("odr_qty_min_value")
    var orderQtyMin = 1.0
    @SerializedName("odr_qty_init_value")
    var orderInitialQty = 1.0
        // Clamped to the range [orderQtyMin, orderQtyMax]
        get() {
            // The lower bound is checked first, so if orderQtyMin is above orderQtyMax the getter
            // returns orderQtyMin. Example with min 1 and max 999: stored 0 reads 1, and stored
            // 1200 reads 999.
            if (field < orderQtyMin)
                return orderQtyMin
            else if (field > orderQtyMax)
                return orderQtyMax
            return field
        }
    @SerializedName("odr_qty_max_value")
    var orderQtyMax = 999.0
    @SerializedName("odr_qty_precision")
    private var orderQtyPrecision: Int = 0

    // Precision only applies to decimal quantities (type 2)
    fun getOrderQtyPrecision(): Int = if (orderQtyType == 2) orderQtyPrecision else 0

    fun setOrderQtyPrecision(precision: Int) {
        // Depends on call order: orderQtyType must already be 2 when this runs, otherwise 0 is
        // stored and the precision is lost even if the type changes later.
        orderQtyPrecision = if (orderQtyType != 2) 0 else precision
    }

    @SerializedName("comment_count")
    var commentCount: Int = 0
        private set

    @SerializedName("quoted_price")
    var quotedPrice: Double = 0.toDouble()
        private set

    @SerializedName("custom_attrs")
    private var skuConfigs: ArrayList<SkuConfig>? = ArrayList()

    fun getSkuConfigs(): ArrayList<SkuConfig> {
        // The list returned for null is a new, unstored one, so items added to it are not kept on
        // this object.
        if (skuConfigs == null)
            return ArrayList()
        return skuConfigs!!
    }

    fun setSkuConfigs(skuConfigs: ArrayList<SkuConfig>?) {
        this.skuConfigs = skuConfigs
    }

    /**
     * Declared as a val with a fixed initializer and no setter, and it is read only by toString
     * here.
     */
    @SerializedName("quoted_status")
    val quotedStatus = 1

    fun getOrderQtyMaxString(): String {
        var mQtyString: String
        if (orderQtyType == 2) {
            // For decimal quantities the bound goes through n0_2.z with the current precision, and
            // otherwise it is converted to an integer.
            mQtyString = n0_2.z(orderQtyMax.toString(), 0, getOrderQtyPrecision())
        } else {
            // toInt truncates toward zero, so a max of 999.7 shows as "999".
            mQtyString = orderQtyMax.toInt().toString()
        }
        return mQtyString
    }

    fun getOrderQtyMinString(): String {
        var mQtyString: String
        if (orderQtyType == 2) {
            mQtyString = n0_2.z(orderQtyMin.toString(), 0, getOrderQtyPrecision())
        } else {
            mQtyString = orderQtyMin.toInt().toString()
        }
        return mQtyString
    }

    fun getPerfValueString(): String {
        return n0_2.y(perfValue, 0)
    }

    fun getPerfText(value: Double): String {
        // Formats the given value rather than perfValue, followed by a space and the trimmed unit
        // name.
        return String.format("%s %s", n0_2.y(value, 0), getPerfUnitName())
    }

    fun getPerfText(): String {
        return String.format("%s %s", getPerfValueString(), getPerfUnitName())
    }

    fun hasValidPerf(): Boolean {
        // A unit name made only of spaces trims to empty, so it fails this check just as null
        // does.
        return perfValue != 0.0 && getPerfUnitName().length != 0
    }

    // Step is 1 for whole quantities and 10^-precision for decimal ones
    fun getQtyToIncrease(): Double {
        var multiple = 1.0
        if (orderQtyType == 2) {
            try {
                // Example: precision 2 gives 1 / 10^2 = 0.01, and precision 0 gives 1.0.
                multiple = multiple / Math.pow(10.0, getOrderQtyPrecision().toDouble())
            } catch (e: Exception) {

            }
        }
        return multiple
    }


    /**
     * When increasing, only the lower bound is checked, and when decreasing, only the upper bound.
     * Example, whole units with min 1 and max 999: increasing 0 gives 1 (a jump to min, not 0 +
     * 1), increasing 5 gives 6, and decreasing 1000 gives 999 with no step subtracted.
     */
    fun updateQty(cQuantity: Double, isIncrease: Boolean): Double {
        var cQuantity = cQuantity
        if (isIncrease) {
            if (cQuantity < orderQtyMin)
                cQuantity = orderQtyMin
            else
                cQuantity += getQtyToIncrease()
        } else {
            if (cQuantity > orderQtyMax)
                cQuantity = orderQtyMax
            else
                cQuantity -= getQtyToIncrease()
        }
        // The result always goes through n0_2.G with the gated precision, which is 0 unless
        // orderQtyType is 2.
        cQuantity = n0_2.G(getOrderQtyPrecision(), cQuantity)


        return cQuantity
    }

    override fun toString(): String {
        // Prints the raw backing fields, including private ones, so text values appear untrimmed
        // and may show null where the getters would return "".
        return "OrderSkuSchemes{" +
                "applicableSchemes=" + applicableSchemes +
                ", imgs='" + imgs + '\''.toString() +
                ", dateUpdated='" + dateUpdated + '\''.toString() +
                ", comments=" + comments +
                ", skuFactoryId='" + skuFactoryId + '\''.toString() +
                ", pointsEarned=" + pointsEarned +
                ", skuId='" + skuId + '\''.toString() +
                ", mrp=" + mrp +
                ", type=" + type +
                ", perfValue=" + perfValue +
                ", perfValueUnitId=" + perfValueUnitId +
                ", perfUnitName='" + perfUnitName + '\''.toString() +
                ", sumSp=" + sumSp +
                ", skuIdNew='" + skuIdNew + '\''.toString() +
                ", discountValueApplied=" + discountValueApplied +
                ", roundOffDiscound=" + roundOffDiscound +
                ", price=" + price +
                ", sumMrp=" + sumMrp +
                ", taxablePrice='" + taxablePrice + '\''.toString() +
                ", gstRate=" + gstRate +
                ", qty=" + qty +
                ", name='" + name + '\''.toString() +
                ", dispName='" + dispName + '\''.toString() +
                ", batchNo='" + batchNo + '\''.toString() +
                ", invoiceNo='" + invoiceNo + '\''.toString() +
                ", id=" + osdId +
                ", sourceId=" + sourceId +
                ", refSchemeId=" + refSchemeId +
                ", orderId=" + orderId +
                ", sp=" + sp +
                ", orgQty=" + orgQty +
                ", subOrdPendingQty=" + subOrdPendingQty +
                ", subOrdRefKey='" + subOrdRefKey + '\''.toString() +
                ", subOrdSOName='" + subOrdSOName + '\''.toString() +
                ", subOrdStatusName='" + subOrdStatusName + '\''.toString() +
                ", subOrdInvoiceNum='" + subOrdInvoiceNum + '\''.toString() +
                ", isCustom=" + isCustom +
                ", orderingUnit='" + orderingUnit + '\''.toString() +
                ", orderQtyType=" + orderQtyType +
                ", orderQtyMin=" + orderQtyMin +
                ", orderQtyMax=" + orderQtyMax +
                ", orderQtyPrecision=" + orderQtyPrecision +
                ", commentCount=" + commentCount +
                ", quotedPrice=" + quotedPrice +
                ", quotedStatus=" + quotedStatus +
                ", skuConfigs=" + skuConfigs +
                '}'.toString()
    }
}
