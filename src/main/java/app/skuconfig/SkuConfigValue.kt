package app.skuconfig

import com.google.gson.annotations.SerializedName

/** One value of a custom SKU attribute; selected is 1 when the partner picked it. */
class SkuConfigValue {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("value")
    var value: String? = null

    @SerializedName("is_selected")
    var selected: Int = 0

    @SerializedName("has_value")
    var hasValue: Boolean = false

    val isSelected: Int
        get() = selected
}
