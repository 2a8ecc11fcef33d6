package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same shape as ApplicableSchemes, but action and type may be null, and toString then prints
 * "null".
 */
class BundledSchemes {

    @b_2("scheme_output")
    var schemeOutput: SchemeOutput? = null

    @b_2("action")
    var action: String? = null

    @b_2("type")
    var type: String? = null

    @b_2("scheme_meta_data")
    var schemeMetaData: SchemeMetaData? = null

    override fun toString(): String {
        return "BundledSchemesItem{" +
                "scheme_output = '" + schemeOutput + '\''.toString() +
                ",action = '" + action + '\''.toString() +
                ",type = '" + type + '\''.toString() +
                ",scheme_meta_data = '" + schemeMetaData + '\''.toString() +
                "}"
    }
}
