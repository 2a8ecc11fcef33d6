package `in`.soltazo.partnerconnect.rest.request.custom_attr

import com.google.gson.annotations.SerializedName

class SkuConfigAttribPayload  {

    @SerializedName("name")
    var name : String? = null
    @SerializedName("disp_name")
    var dispName : String? = null
    @SerializedName("attr_id")
    var attrId : Int = 0
    @SerializedName("data_type")
    var dataType : Int = 1

    // Deserialization may leave this null; the getter then falls back to an empty list
    @SerializedName("attribute_value")
    var attribute_value : ArrayList<SkuConfigAttribItemPayload>? = arrayListOf()
        get() {
            // When the field is null, each call returns a new list that is never stored, so
            // additions are lost.
            return field ?: arrayListOf()
        }
}
