package app.skuconfig

import com.google.gson.annotations.SerializedName

/**
 * One custom attribute of a configurable SKU (get_custom_attributes) with its values; stored as
 * JSON in the SkuConfig table's skuConfigAttribs column.
 */
class SkuConfigAttrib {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("data_type")
    var dataType: Int = 0

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("required")
    var required: Int = 0

    @SerializedName("min_value")
    var minValue: Double? = null

    @SerializedName("max_value")
    var maxValue: Double? = null

    @SerializedName("values")
    var values: ArrayList<SkuConfigValue> = ArrayList()

    var datavalues: ArrayList<SkuConfigValue>
        get() = values
        set(value) {
            values = value
        }

    fun hasMinValue(): Boolean = minValue != null

    fun hasMaxValue(): Boolean = maxValue != null

    /** A copy with its own value list, so edits of the copy leave this attribute as it is. */
    fun copy(): SkuConfigAttrib {
        val attrib = SkuConfigAttrib()
        attrib.id = id
        attrib.name = name
        attrib.dataType = dataType
        attrib.type = type
        attrib.required = required
        attrib.minValue = minValue
        attrib.maxValue = maxValue
        attrib.values = ArrayList(values)
        return attrib
    }
}
