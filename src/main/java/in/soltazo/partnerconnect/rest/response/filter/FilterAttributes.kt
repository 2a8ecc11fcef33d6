package `in`.soltazo.partnerconnect.rest.response.filter

import com.google.gson.annotations.SerializedName

class FilterAttributes {
    /**
     * This is the only field here without a JsonKey.
     */
    var isSelected = false
    @SerializedName("disp_name")
    val displayName: String = ""

    @SerializedName("id")
    var id = 0
        /**
         * The private setters on id, productAttributeId and orderByType mean only this class can
         * reassign them; outside code reads them.
         */
        private set

    @SerializedName("prod_attr_id")
    var productAttributeId: Long = 0
        private set

    @SerializedName("name")
    val name: String = ""

    @SerializedName("order_by_type")
    var orderByType = 0
        private set
}
