/*
 * Holds one filter group that Gson reads, with its selectable values in attributesList.
 */
package `in`.soltazo.partnerconnect.rest.response.filter

import com.google.gson.annotations.SerializedName as JsonKey

class FilterItem {
    @JsonKey("disp_name")
    val displayName: String = ""

    @JsonKey("name")
    val name: String = ""

    @JsonKey("attr_type")
    var attributeType = 0
        private set

    @JsonKey("id")
    var id: Long = 0
        private set

    @JsonKey("prd_id")
    var productId: Long = 0
        private set

    @JsonKey("attributes")
    var attributesList: ArrayList<FilterAttributes>? = null
        private set

    /**
     * Returns the first value's orderByType, or 0 when the list is null or empty; for example,
     * values ordered 2 then 5 give 2.
     */
    val orderType: Int
        get() = if (attributesList != null && !attributesList.isNullOrEmpty()) attributesList!![0].orderByType else 0
}
