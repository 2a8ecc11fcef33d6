/*
 * Holds one cart line item as mapped by Gson from the fields' serialized names: prices, tax rate,
 * reward points, display data and the limits on how much may be ordered. Quantity logic depends on
 * orderQtyType. A value of 2 allows decimal quantities with orderQtyPrecision digits, while any
 * other value makes getEffectivePrecision return 0, so rounding, stepping and formatting work in
 * whole units. The type must be set before the precision, because the precision setter reads the
 * type when it is called. stepQty, getClampedInitQty and toVolumeBasedQtyModel turn the min, max
 * and init limits into values for a quantity picker.
 */
package app.cart2

import android.os.Parcel
import android.os.Parcelable
import app.util3.StringUtils
import com.google.gson.annotations.SerializedName
import `in`.soltazo.partnerconnect.models.category.VolumeBasedQtyModel
import kotlin.math.pow

class CartProduct : Parcelable {
    @SerializedName("price")
    private var price = 0.0

    @SerializedName("offer_price")
    private var offerPrice = 0.0

    @SerializedName("quoted_price")
    private var quotedPrice = 0.0

    @SerializedName("is_custom")
    private var isCustom = 0

    @SerializedName("ord_unit_name")
    private var orderingUnit:String? = null

    /**
     * Digits after the decimal point; this only takes effect when orderQtyType is 2, as enforced
     * by setOrderQtyPrecision and getEffectivePrecision.
     */
    @SerializedName("odr_qty_precision")
    private var orderQtyPrecision = 0

    @SerializedName("perf_value")
    private var perfValue = 0.0

    @SerializedName("perf_value_unit")
    private var perfValueUnit = 0

    @SerializedName("id")
    private var cartItemId:Long = 0

    @SerializedName("prd_id")
    private var productId = 0

    @SerializedName("qty")
    private var qty = 0.0

    @SerializedName("product_image")
    private var productImage:String? = null

    @SerializedName("product_name")
    private var productName:String? = null

    @SerializedName("gst_rate")
    private var gstRate = 0.0

    @SerializedName("reward_points")
    private var rewardPoints = 0

    @SerializedName("sku_id")
    private var skuId = ""

    // 2 means decimal quantities; any other value means whole numbers
    @SerializedName("ord_qty_type")
    private var orderQtyType = 1

    /**
     * These default limits of 1, 1 and 999 are kept when the JSON omits the keys, because Gson
     * builds the object through the no-argument constructor, which runs these initializers.
     */
    @SerializedName("odr_qty_min_value")
    private var orderQtyMin = 1.0

    @SerializedName("odr_qty_init_value")
    private var orderQtyInit = 1.0

    @SerializedName("odr_qty_max_value")
    private var orderQtyMax = 999.0

    @SerializedName("perf_value_unit_name")
    private var perfValueUnitName:String? = ""

    fun getTrimmedProductImage():String {
        // Trims leading and trailing characters at or below the space code point, control
        // characters included; a null image becomes an empty string.
        return productImage?.trim { it <= ' ' } ?: ""
    }

    fun getProductName():String? {
        return productName
    }

    fun getPrice():Double {
        return price
    }

    fun getRoundedQty():Double {
        // Passes the effective precision, so whole-number items are rounded with 0 digits whatever
        // orderQtyPrecision holds.
        return StringUtils.roundToPrecision(getEffectivePrecision(), qty)
    }

    fun getQtyString():String {
        // Decimal items are formatted by StringUtils.formatDecimal at the effective precision;
        // other items print the rounded value cut by toInt, so 3.0 shows as "3".
        return when (orderQtyType) {
            2 -> StringUtils.formatDecimal(getRoundedQty().toString(), 0.0, getEffectivePrecision())
            else -> getRoundedQty().toInt().toString()
        }
    }

    fun getQuotedPrice():Double {
        return quotedPrice
    }

    fun getRewardPoints():Int {
        return rewardPoints
    }

    fun getSkuId():String {
        return skuId
    }

    fun setGstRate(y:Double) {
        gstRate = y
    }

    fun setCartItemId(s:Long) {
        cartItemId = s
    }

    fun setIsCustom(i:Int) {
        isCustom = i
    }

    fun setOfferPrice(d:Double) {
        offerPrice = d
    }

    fun setOrderQtyInit(d:Double) {
        orderQtyInit = d
    }

    fun setOrderQtyMax(d:Double) {
        orderQtyMax = d
    }

    fun setOrderQtyMin(d:Double) {
        orderQtyMin = d
    }

    fun setOrderQtyPrecision(i:Int) {
        // Reads orderQtyType at call time. With the default type 1, setOrderQtyPrecision(3) stores
        // 0, and a later setOrderQtyType(2) still leaves the precision at 0, so the type has to be
        // set first.
        this.orderQtyPrecision = if (orderQtyType == 2) i else 0
    }

    fun setOrderQtyType(orderQtyType:Int) {
        this.orderQtyType = orderQtyType
    }

    fun setOrderingUnit(orderingUnit:String?) {
        this.orderingUnit = orderingUnit
    }

    fun setPerfValueUnitName(perfValueUnitName:String?) {
        this.perfValueUnitName = perfValueUnitName
    }

    fun setPerfValue(d:Double) {
        perfValue = d
    }

    fun setPerfValueUnit(i:Int) {
        perfValueUnit = i
    }

    fun setProductId(u:Int) {
        productId = u
    }

    fun setProductImage(w:String?) {
        productImage = w
    }

    fun setProductName(x:String?) {
        productName = x
    }

    fun setPrice(d:Double) {
        price = d
    }

    fun getGstRate():Double {
        return gstRate
    }

    fun setQty(v:Double) {
        qty = v
    }

    fun getCartItemId():Long {
        return cartItemId
    }

    fun setQuotedPrice(d:Double) {
        quotedPrice = d
    }

    fun getIsCustom():Int {
        return isCustom
    }

    fun setRewardPoints(z:Int) {
        rewardPoints = z
    }

    fun setSkuId(skuId:String) {
        this.skuId = skuId
    }

    override fun describeContents():Int {
        return 0
    }

    fun toVolumeBasedQtyModel():VolumeBasedQtyModel {
        val volumeBasedQtyModel = VolumeBasedQtyModel()
        // Copies the rounded quantity, the trimmed unit and the effective precision rather than
        // the raw fields; orderQtyInit is not carried over.
        volumeBasedQtyModel.qty = getRoundedQty()
        volumeBasedQtyModel.orderingUnit = getOrderingUnitTrimmed()
        volumeBasedQtyModel.orderQtyType = orderQtyType
        volumeBasedQtyModel.orderQtyPrecision = getEffectivePrecision()
        volumeBasedQtyModel.orderQtyMin = orderQtyMin
        volumeBasedQtyModel.orderQtyMax = orderQtyMax
        return volumeBasedQtyModel
    }

    fun getOfferPrice():Double {
        return offerPrice
    }

    fun stepQty(d:Double, isIncrement:Boolean):Double {
        // The step is one unit in the last allowed digit: precision 2 gives 1 / 10^2 = 0.01, while
        // whole-number items step by 1.
        val stepSize = when {
            orderQtyType == 2 -> {
                try {
                    (1.0 / 10.0.pow(getEffectivePrecision().toDouble()))
                } catch (ignore:Exception) {
                    1.0
                }
            }
            else -> {
                1.0
            }
        }
        return StringUtils.roundToPrecision(getEffectivePrecision(), when {
            // Incrementing from below the minimum jumps straight to orderQtyMin, so 0.5 with a min
            // of 1.0 gives 1.0; otherwise one step is added, so 1.25 at precision 2 becomes 1.26.
            isIncrement -> {
                when {
                    d < orderQtyMin -> {
                        orderQtyMin
                    }
                    else -> {
                        (d + stepSize)
                    }
                }
            }
            else -> {
                // Decrementing from above the maximum drops to orderQtyMax; otherwise one step is
                // subtracted. In both directions the result is rounded again to the effective
                // precision.
                when {
                    d > orderQtyMax -> {
                        orderQtyMax
                    }
                    else -> {
                        (d - stepSize)
                    }
                }
            }
        })
    }

    /**
     * Min is tested before max, so with min 1 and max 10 an init of 0 yields 1, an init of 12
     * yields 10, and an init of 4 stays 4.
     */
    fun getClampedInitQty():Double {
        return when {
            orderQtyInit < orderQtyMin -> {
                orderQtyMin
            }
            orderQtyInit > orderQtyMax -> {
                orderQtyMax
            }
            else -> {
                orderQtyInit
            }
        }
    }

    fun getOrderQtyMax():Double {
        return orderQtyMax
    }

    fun getOrderQtyMaxString():String {
        return when (orderQtyType) {
            2 -> StringUtils.formatDecimal(orderQtyMax.toString(), 0.0, getEffectivePrecision())
            else -> orderQtyMax.toInt().toString()
        }
    }

    fun getOrderQtyMin():Double {
        return orderQtyMin
    }

    fun getOrderQtyMinString():String {
        return when (orderQtyType) {
            2 -> StringUtils.formatDecimal(orderQtyMin.toString(), 0.0, getEffectivePrecision())
            else -> orderQtyMin.toInt().toString()
        }
    }

    /**
     * The single source of the digit count used by rounding, stepping and formatting: it returns
     * orderQtyPrecision for type 2 and 0 for every other type, regardless of the stored precision.
     */
    fun getEffectivePrecision():Int {
        return when (orderQtyType) {
            2 -> {
                orderQtyPrecision
            }
            else -> {
                0
            }
        }
    }

    fun getOrderQtyType():Int {
        return orderQtyType
    }

    fun getOrderingUnitTrimmed():String {
        return this.orderingUnit?.trim { it <= ' ' } ?: ""
    }

    fun getPerfValueUnitNameTrimmed():String {
        return this.perfValueUnitName?.trim { it <= ' ' } ?: ""
    }

    fun getPerfValue():Double {
        return perfValue
    }

    fun getPerfValueUnit():Int {
        return perfValueUnit
    }

    override fun writeToParcel(dest:Parcel, flags:Int) {
        dest.writeInt(1)
    }

    fun getProductId():Int {
        return productId
    }

    class CartProductCreator : Parcelable.Creator<CartProduct> {
        override fun createFromParcel(`in`:Parcel):CartProduct? {
            // Reads the one int that writeToParcel writes, keeping the parcel position aligned,
            // then returns a new default instance.
            `in`.readInt()
            return CartProduct()
        }

        override fun newArray(size:Int):Array<CartProduct?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<CartProduct> = CartProductCreator()
    }
}
