package `in`.soltazo.partnerconnect.rest.request.custom_attr

import com.google.gson.annotations.SerializedName as b_2

class SkuConfigPayload  {

    @b_2("title")
    var title : String = ""
    @b_2("qty")
    var qty : Double = 0.0
    @b_2("select_hash")
    var selectHash : String? = null

    // Deserialization may leave this null; the getter then falls back to an empty list
    @b_2("config_attrib")
    var skuConfigAttribs : ArrayList<SkuConfigAttribPayload>? = arrayListOf()
        get() {
            // When the field is null, each call returns a new list; additions to it are not kept.
            return field ?: arrayListOf()
        }
}
