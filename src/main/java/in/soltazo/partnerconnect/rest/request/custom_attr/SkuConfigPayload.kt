package `in`.soltazo.partnerconnect.rest.request.custom_attr

import com.google.gson.annotations.SerializedName

class SkuConfigPayload  {

    @SerializedName("title")
    var title : String = ""
    @SerializedName("qty")
    var qty : Double = 0.0
    @SerializedName("select_hash")
    var selectHash : String? = null

    // Deserialization may leave this null; the getter then falls back to an empty list
    @SerializedName("config_attrib")
    var skuConfigAttribs : ArrayList<SkuConfigAttribPayload>? = arrayListOf()
        get() {
            // When the field is null, each call returns a new list; additions to it are not kept.
            return field ?: arrayListOf()
        }
}
