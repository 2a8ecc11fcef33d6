package `in`.soltazo.partnerconnect.rest.request.custom_attr

import com.google.gson.annotations.SerializedName as b_2

/**
 * name and dispName may be null; selectedValue is non-null and starts empty.
 */
class SkuConfigAttribItemPayload  {

    @b_2("name")
    var name : String? = null
    @b_2("disp_name")
    var dispName : String? = null
    @b_2("attr_value_id")
    var attrValueId : Int = 0
    @b_2("selected_value")
    var selectedValue : String = ""

}
