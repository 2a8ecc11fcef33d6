/*
 * Maps a bundled scheme with the same four keys as ApplicableSchemes. Here action and type stay
 * null instead of empty when the JSON leaves them out, and there is no schemeType shortcut.
 * toString prints missing values as the text null.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName

class BundledSchemes {

    @SerializedName("scheme_output")
    var schemeOutput: SchemeOutput? = null

    @SerializedName("action")
    var action: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("scheme_meta_data")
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
