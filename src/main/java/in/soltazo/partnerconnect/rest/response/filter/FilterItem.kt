package `in`.soltazo.partnerconnect.rest.response.filter

import com.google.gson.annotations.SerializedName

class FilterItem {
    @SerializedName("disp_name")
    val displayName: String = ""

    @SerializedName("name")
    val name: String = ""

    @SerializedName("attr_type")
    var attributeType = 0
        private set

    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("prd_id")
    var productId: Long = 0
        private set

    /**
     * Starts as null, not as an empty list, so readers must handle both.
     */
    @SerializedName("attributes")
    var attributesList: ArrayList<FilterAttributes>? = null
        private set

    val orderType: Int
        get() = if (attributesList != null && !attributesList.isNullOrEmpty()) attributesList!![0].orderByType else 0
}
