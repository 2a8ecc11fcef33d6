/*
 * Holds one selectable filter value that Gson reads from JSON.
 */
package `in`.soltazo.partnerconnect.rest.response.filter

import com.google.gson.annotations.SerializedName as JsonKey

class FilterAttributes {
    /**
     * This field has no key annotation, so Gson matches it by its field name; it stays false when
     * the key is absent.
     */
    var isSelected = false
    @JsonKey("disp_name")
    val displayName: String = ""

    @JsonKey("id")
    var id = 0
        private set

    @JsonKey("prod_attr_id")
    var productAttributeId: Long = 0
        private set

    @JsonKey("name")
    val name: String = ""

    @JsonKey("order_by_type")
    var orderByType = 0
        private set
}
