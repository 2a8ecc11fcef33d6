package `in`.soltazo.partnerconnect.rest.request.custom_attr

import com.google.gson.annotations.SerializedName as b_2

class SkuConfigAttribPayload  {

    @b_2("name")
    var name : String? = null
    @b_2("disp_name")
    var dispName : String? = null
    @b_2("attr_id")
    var attrId : Int = 0
    @b_2("data_type")
    var dataType : Int = 1

    // Deserialization may leave this null; the getter then falls back to an empty list
    @b_2("attribute_value")
    var attribute_value : ArrayList<SkuConfigAttribItemPayload>? = arrayListOf()
        get() {
            // When the field is null, each call returns a new list that is never stored, so
            // additions are lost.
            return field ?: arrayListOf()
        }
}
