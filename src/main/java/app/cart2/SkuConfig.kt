/*
 * Holds one cart line's SKU configuration, read from JSON through the SerializedName keys,
 * together with the ordering-quantity rules for that line. orderQtyType 2 means decimal quantities
 * with orderQtyPrecision places; any other type works in whole units, so precision reads as 0 and
 * quantities are shown truncated. The skuConfigAttribs list feeds two builders: selectHashString
 * makes a compact key from the chosen values, and getDisplayAttribs makes a readable label.
 * selectHashString sorts that list in place, so a later getDisplayAttribs call lists attributes in
 * id order. orderQtyType must be set before orderQtyPrecision, because the setter reads the type.
 */
package app.cart2

import android.os.Parcel
import android.os.Parcelable
import app.skuconfig.SkuConfigAttrib
import app.skuconfig.SkuConfigValue
import app.util3.StringUtils
import java.util.Locale
import kotlin.math.pow
import com.google.gson.annotations.SerializedName

class SkuConfig() : Parcelable {
    @field:SerializedName("id")
    var rowId: Long = 0

    @field:SerializedName("cart_id")
    var cartId: Long = 0

    @field:SerializedName("is_edit_cart")
    var isEditCart: Boolean = false

    @field:SerializedName("sku_id")
    var skuId: String? = null

    @field:SerializedName("qty")
    var qty: Double = 0.0

    @field:SerializedName("ord_unit_name")
    var orderingUnit: String? = null

    /**
     * 2 turns on decimal quantities. Every other value, including the default 1, is treated as
     * whole units by precision, the text getters and clampQty.
     */
    @field:SerializedName("ord_qty_type")
    var orderQtyType: Int = 1

    @field:SerializedName("odr_qty_min_value")
    var orderQtyMin: Double = 1.0

    @field:SerializedName("odr_qty_init_value")
    var orderInitialQty: Double = 1.0

    @field:SerializedName("odr_qty_max_value")
    var orderQtyMax: Double = 999.0

    /**
     * Both string builders read this list, and selectHashString reorders it in place.
     */
    @field:SerializedName("config_attrib")
    var skuConfigAttribs: ArrayList<SkuConfigAttrib> = ArrayList()

    @field:SerializedName("odr_qty_precision")
    var orderQtyPrecision: Int = 0
        set(orderQtyPrecision) {
            // The type is read at assignment time. Setting precision 2 while the type is still 1
            // stores 0, and changing the type to 2 later does not bring the 2 back.
            field = (if (this.orderQtyType == 2) orderQtyPrecision else 0)
        }

    @field:SerializedName("select_hash")
    var selectHash: String? = null

    class SkuConfigCreator : Parcelable.Creator<SkuConfig> {
        override fun createFromParcel(parcel: Parcel): SkuConfig {
            parcel.readInt()
            return SkuConfig()
        }

        override fun newArray(size: Int): Array<SkuConfig?> {
            return arrayOfNulls(size)
        }
    }

    val selectHashString: String
        get() {
            val result = StringBuilder()
            // The sort mutates the shared list so the key does not depend on the incoming
            // attribute order; it also changes the order getDisplayAttribs sees afterwards.
            skuConfigAttribs.sortWith(
                Comparator { skuConfigAttrib, t1 ->
                    skuConfigAttrib.id - t1.id
                }
            )
            for (skuConfigAttrib in skuConfigAttribs) {
                val filtered: MutableList<SkuConfigValue> = java.util.ArrayList<SkuConfigValue>()
                for (value in skuConfigAttrib.datavalues) {
                    // A value counts as chosen if it is flagged selected or has a non-empty name.
                    // Attributes with no such value add nothing to the key.
                    if (value.isSelected == 1
                        || value.name.isNotEmpty()
                    ) filtered.add(value)
                }
                if (filtered.isNotEmpty()) {
                    // Each chosen value adds "valueId_text;" after its attribute's "id:" prefix,
                    // with no other separator between attributes. For example, attribute 3 with
                    // value 7 named "12" and dataType 2 gives "3:7_12;".
                    result.append(skuConfigAttrib.id).append(":")
                    for (skuConfigValue in filtered) {
                        result.append(skuConfigValue.id)
                            .append("_")
                        // dataType 2 renders the name through StringUtils as an integer and
                        // dataType 3 as a double, each with a zero fallback argument; any other
                        // type appends the raw name.
                        if (skuConfigAttrib.dataType == 2) {
                            result.append(
                                String.format(
                                    Locale.getDefault(),
                                    "%d",
                                    StringUtils.parseIntOr(0, skuConfigValue.name)
                                )
                            )
                                .append(";")
                        } else if (skuConfigAttrib.dataType == 3) {
                            result
                                .append(
                                    String.format(
                                        "%s",
                                        StringUtils.parseDoubleOr(skuConfigValue.name,
                                            0.0)
                                    )
                                )
                                .append(";")
                        } else result.append(skuConfigValue.name).append(";")
                    }
                }
            }
            return result.toString()
        }

    /**
     * Builds "Name: v1,v2 | Name2: v" from the same chosen-value filter as selectHashString. For
     * example, Color with Red and Blue plus Size with value "10" and dataType 2 gives "Color:
     * Red,Blue | Size: 10".
     */
    fun getDisplayAttribs(): String {
        val skuAttribsText: StringBuilder = StringBuilder()
        var hasAddedAttrib = false
        val attribCount = skuConfigAttribs.size
        for (attribIndex in 0 until attribCount) {
            val skuConfigAttrib: SkuConfigAttrib = skuConfigAttribs[attribIndex]
            val filtered: ArrayList<SkuConfigValue> = java.util.ArrayList<SkuConfigValue>()
            for (value in skuConfigAttrib.datavalues) {
                if (value.isSelected == 1
                    || value.name.length > 0) filtered.add(value)
            }
            if (filtered.isNotEmpty()) {
                // The " | " separator goes only between attributes that actually print, because
                // skipped attributes never set hasAddedAttrib.
                if (hasAddedAttrib) {
                    skuAttribsText.append(" | ")
                } else hasAddedAttrib = true
                skuAttribsText.append(skuConfigAttrib.name)
                    .append(": ")
                if (filtered.size > 1) {
                    val itemCount = filtered.size - 1
                    for (i in 0..itemCount) {
                        val skuConfigValue = filtered[i]
                        skuAttribsText.append(
                            if (skuConfigAttrib.dataType == 2) {
                                "%s".format(
                                    StringUtils.parseIntOr(0,
                                        skuConfigValue.name)
                                )
                            } else if (skuConfigAttrib.dataType == 3) {
                                "%s".format(
                                    StringUtils.parseDoubleOr(
                                        skuConfigValue.name,
                                        0.0
                                    )
                                )
                            } else skuConfigValue.name
                        )
                        // Commas go between values with no space, and none goes after the last
                        // one.
                        if (filtered.size != i + 1) skuAttribsText.append(",")
                    }
                } else for (skuConfigValue in filtered) skuAttribsText.append(
                    if (skuConfigAttrib.dataType == 2) {
                        "%s".format(
                            StringUtils.parseIntOr(0, skuConfigValue.name)
                        )
                    } else if (skuConfigAttrib.dataType == 3) {
                        "%s".format(
                            StringUtils.parseDoubleOr(skuConfigValue.name,
                                0.0
                            )
                        )
                    } else skuConfigValue.name
                )
            }
        }
        return skuAttribsText.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Keeps the starting quantity inside [orderQtyMin, orderQtyMax]. For example, with min 1 and
     * max 999, 0.5 becomes 1.0 and 1200 becomes 999.0. If min exceeds max, a value below min still
     * returns min.
     */
    fun getInitialQtyClamped(): Double {
        val qtyAux = orderInitialQty
        return when {
            qtyAux < orderQtyMin -> orderQtyMin
            qtyAux > orderQtyMax -> orderQtyMax
            else -> qtyAux
        }
    }

    /**
     * Type 2 is formatted to the current precision through StringUtils; other types drop the
     * fraction, so 12.9 shows as "12".
     */
    val orderQtyMaxText: String
        get() = if (orderQtyType == 2) StringUtils.formatDecimal(
            orderQtyMax.toString(),
            0,
            this.precision
        )
        else orderQtyMax.toInt().toString()

    val orderQtyMinText: String
        get() = if (orderQtyType == 2) StringUtils.formatDecimal(
            orderQtyMin.toString(), 0, this.precision
        )
        else orderQtyMin.toInt().toString()

    /**
     * Use this rather than the raw field, because it yields 0 for every type except 2.
     */
    val precision: Int
        get() = if (orderQtyType == 2) orderQtyPrecision else 0

    fun getOrderingUnitTrimmed(): String {
        // Trims every character up to and including the space character from both ends, and
        // returns an empty string for null.
        return orderingUnit?.trim { it <= ' ' } ?: ""
    }

    val qtyText: String
        get() = if (orderQtyType == 2) StringUtils.formatDecimal(
            qty.toString(), 0.0,
            this.precision
        )
        else qty.toInt().toString()

    /**
     * Moves qty one step up or down. The step is 10^-precision for type 2 (0.01 at precision 2)
     * and 1 for every other type. Only the starting value is compared with the bounds: on plus, a
     * start below min jumps to min, and on minus, a start above max drops to max. For example,
     * with type 2, precision 2 and min 1, a plus click from 1.5 gives 1.51 after rounding.
     */
    fun clampQty(qty: Double, isPlusClick: Boolean): Double {
        var auxQty = qty
        if (isPlusClick) {
            if (auxQty >= orderQtyMin) {
                if (orderQtyType != 1 &&
                    orderQtyType == 2
                ) {
                    try { //increment by one step of the precision
                        auxQty += 1.0 / 10.0.pow(this.precision.toDouble())
                    } catch (numberFormatException: Exception) {
                        auxQty += 1.0
                    }
                } else auxQty += 1.0
            } else auxQty = orderQtyMin
        } else {
            if (auxQty <= orderQtyMax) {
                if (orderQtyType != 1 &&
                    orderQtyType == 2
                ) {
                    try { //decrement by one step of the precision
                        auxQty -= 1.0 / 10.0.pow(this.precision.toDouble())
                    } catch (numberFormatException: Exception) {
                        auxQty -= 1.0
                    }
                } else auxQty -= 1.0
            } else auxQty = orderQtyMax
        }
        // Rounding to precision removes the binary error added by the fractional step, such as 1.5
        // + 0.01.
        return StringUtils.roundToPrecision(this.precision, auxQty)
    }

    override fun toString(): String {
        return "SkuConfig{" +
                "id=" + rowId +
                ", cartId=" + cartId +
                ", isEditCart=" + isEditCart +
                ", skuId='" + skuId + '\'' +
                ", qty=" + qty +
                ", orderingUnit='" + orderingUnit + '\'' +
                ", orderQtyType=" + orderQtyType +
                ", orderQtyMin=" + orderQtyMin +
                ", orderInitialQty=" + orderInitialQty +
                ", orderQtyMax=" + orderQtyMax +
                ", orderQtyPrecision=" + orderQtyPrecision +
                ", selectHash='" + selectHash + '\'' +
                ", skuConfigAttribs=" + skuConfigAttribs +
                '}'
    }

    companion object {
        /**
         * Android looks up a static CREATOR field to rebuild Parcelables; JvmField exposes this as
         * a real static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SkuConfig> = SkuConfigCreator()
    }
}
