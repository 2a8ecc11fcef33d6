/*
 * Maps one scheme applied to an order: its output, action, type text and metadata, each read by
 * Gson from the matching key. schemeType exposes the metadata's numeric type, so callers never
 * deal with the nullable metadata themselves, and toString prints all four fields for logging.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName

class ApplicableSchemes {

    @SerializedName("scheme_output")
    var schemeOutput: SchemeOutput? = null

    @SerializedName("action")
    var action: String = ""

    @SerializedName("type")
    var type: String = ""

    @SerializedName("scheme_meta_data")
    var schemeMetaData: SchemeMetaData? = null

    /**
     * Returns 0 when scheme_meta_data was absent, otherwise SchemeMetaData.schemeType.
     */
    val schemeType: Int
        get() {
            var schemeType = 0
            if (schemeMetaData != null) {
                schemeType = schemeMetaData!!.schemeType
            }
            return schemeType
        }

    override fun toString(): String {
        return "ApplicableSchemesItem{" +
                "scheme_output = '" + schemeOutput + '\''.toString() +
                ",action = '" + action + '\''.toString() +
                ",type = '" + type + '\''.toString() +
                ",scheme_meta_data = '" + schemeMetaData + '\''.toString() +
                "}"
    }

    companion object
}
