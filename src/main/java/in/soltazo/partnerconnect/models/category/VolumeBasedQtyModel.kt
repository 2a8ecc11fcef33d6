/*
 * Describes how an item's quantity may be ordered, formats the limits and quantity as text, steps
 * the quantity up or down and saves it all to a Parcel. Type 2 allows fractional quantities with
 * orderQtyPrecision decimal places; every other type uses whole numbers and a step of 1. Precision
 * reads and writes as 0 unless the type is 2, so the type must be set before the precision.
 */
package `in`.soltazo.partnerconnect.models.category

import android.os.Parcel
import android.os.Parcelable

import app.util3.StringUtilsNames as n0_2

import kotlin.math.pow

class VolumeBasedQtyModel() : Parcelable {
    var qty: Double = 0.0
        get() = n0_2.G(orderQtyPrecision, field)

    // Trimmed of leading and trailing control/space characters; never null when read
    var orderingUnit: String? = null
        get() {
            return field?.trim { it <= ' ' } ?: ""
        }

    var orderQtyType: Int = 1

    var orderQtyMin: Double = 1.0
    var orderQtyMax: Double = 999.0

    // Precision only applies to quantity type 2
    var orderQtyPrecision: Int = 0
        get() {
            // A precision stored while the type was 2 still reads as 0 once the type changes.
            return if (orderQtyType == 2) {
                field
            } else {
                0
            }
        }
        set(value) {
            field = if (orderQtyType != 2) 0 else value
        }


    fun getOrderQtyMaxString(): String {
        return if (orderQtyType == 2) {
            n0_2.z(orderQtyMax.toString(), 0.0, orderQtyPrecision)
        } else {
            // toInt truncates, so 2.9 shows as "2".
            orderQtyMax.toInt().toString()
        }
    }

    fun getOrderQtyMinString(): String {
        return if (orderQtyType == 2) {
            n0_2.z(orderQtyMin.toString(), 0.0, orderQtyPrecision)
        } else {
            orderQtyMin.toInt().toString()
        }
    }

    fun getQtyString(): String {
        return if (orderQtyType == 2) {
            n0_2.z(qty.toString(), 0.0, orderQtyPrecision)
        } else {
            qty.toInt().toString()
        }
    }

    fun getQtyToIncrease(): Double {
        if (orderQtyType != 2) {
            return 1.0;
        }
        var qtyToIncrease = 1.0
        try {
            // Precision 2 gives 1 / 100 = 0.01; precision 0 gives a step of 1.
            qtyToIncrease = 1.0 / 10.0.pow(orderQtyPrecision.toDouble())
        } catch (e: Exception) {
        }

        return qtyToIncrease
    }

    fun updateQty(
        qty: Double,
        isIncrement: Boolean
    ): Double {
        var updatedQty: Double = if (isIncrement) {
            // Below the minimum, incrementing jumps straight to orderQtyMin, e.g. min 1.5 with
            // precision 1 turns qty 0 into 1.5 rather than 0.1.
            if (qty < orderQtyMin) {
                orderQtyMin
            } else {
                qty + getQtyToIncrease()
            }
        } else {
            // Above the maximum, decrementing drops straight to orderQtyMax.
            if (qty > orderQtyMax) {
                orderQtyMax
            } else {
                qty - getQtyToIncrease()
            }
        };
        return n0_2.G(orderQtyPrecision, updatedQty)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Leading int that createFromParcel reads and discards; the remaining writes must match
        // its read order.
        parcel.writeInt(1)
        parcel.writeDouble(qty)
        parcel.writeString(orderingUnit)
        parcel.writeInt(orderQtyType)
        parcel.writeDouble(orderQtyMin)
        parcel.writeDouble(orderQtyMax)
        parcel.writeInt(orderQtyPrecision)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VolumeBasedQtyModel> {
        override fun createFromParcel(parcel: Parcel): VolumeBasedQtyModel {
            parcel.readInt()
            val model = VolumeBasedQtyModel()
            model.qty = parcel.readDouble()
            model.orderingUnit = parcel.readString()
            // Type is restored before precision so the precision setter keeps the value when the
            // type is 2.
            model.orderQtyType = parcel.readInt()
            model.orderQtyMin = parcel.readDouble()
            model.orderQtyMax = parcel.readDouble()
            model.orderQtyPrecision = parcel.readInt()
            return model
        }

        override fun newArray(size: Int): Array<VolumeBasedQtyModel?> {
            return arrayOfNulls(size)
        }
    }

}
