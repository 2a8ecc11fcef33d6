/*
 * Accumulates a performance value and an item count for one unit, along with the item names
 * involved; callers set isHeader and precision. Values are added, not replaced: starting from
 * zero, addPerfValue(2.5) followed by addPerfValue(1.5) gives 4.0.
 */
package `in`.soltazo.partnerconnect.models

import app.util.DateUtilsNames as n_2

import app.util3.StringUtilsNames as n0_2

import java.util.ArrayList

class PerfVolumeModel {
    var perfValueUnitId: Int = 0
    var perfValueUnit: String = ""
    var perfValue: Double = 0.0
    var precision: Int = 0
    var perfItemCount: Int = 0
    var isHeader: Boolean = false
    var perfItemNames: ArrayList<String> = ArrayList()

    /**
     * The text comes from n0_2.y applied to the value and the precision.
     */
    fun getPerfValueText(): String = String.format("%s", n0_2.y(perfValue, this.precision))

    fun addPerfValue(perfValue: Double) {
        this.perfValue += perfValue
    }

    fun increasePerfItemCount(perfItemCount: Int) {
        this.perfItemCount += perfItemCount
    }

    fun addPerfItemNames(vararg perfItemNames: String) {
        if (this.perfItemNames == null)
            this.perfItemNames = ArrayList<String>()
        // New names are appended to the existing list, so a name added in two calls appears twice.
        this.perfItemNames.addAll(n_2.L(*perfItemNames))
    }

    override fun toString(): String {
        return "PerfVolumeModel{" +
                "perfValueUnitId=" + perfValueUnitId +
                ", perfValueUnit='" + perfValueUnit + '\'' +
                ", perfValue=" + perfValue +
                ", perfItemCount=" + perfItemCount +
                ", perfItemNames=" + perfItemNames +
                '}'
    }
}
