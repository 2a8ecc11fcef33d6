/*
 * Maps an order-level scheme with the same keys as BundledSchemes, and action and type are
 * likewise nullable. toString labels it OrderSchemesItem and prints every field, nulls included.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName

class OrderSchemes {

    @SerializedName("scheme_output")
    var schemeOutput: SchemeOutput? = null

    @SerializedName("action")
    var action: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("scheme_meta_data")
    var schemeMetaData: SchemeMetaData? = null

    override fun toString(): String {
        return "OrderSchemesItem{" +
                "scheme_output = '" + schemeOutput + '\''.toString() +
                ",action = '" + action + '\''.toString() +
                ",type = '" + type + '\''.toString() +
                ",scheme_meta_data = '" + schemeMetaData + '\''.toString() +
                "}"
    }
}
