/*
 * One attribute value in a SKU configuration: a name and display name that may be null, its
 * attr_value_id, and the selected value, which defaults to empty.
 */
package `in`.soltazo.partnerconnect.rest.request.custom_attr

import com.google.gson.annotations.SerializedName

class SkuConfigAttribItemPayload  {

    @SerializedName("name")
    var name : String? = null
    @SerializedName("disp_name")
    var dispName : String? = null
    @SerializedName("attr_value_id")
    var attrValueId : Int = 0
    @SerializedName("selected_value")
    var selectedValue : String = ""

}
