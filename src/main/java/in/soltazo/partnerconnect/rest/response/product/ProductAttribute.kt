/*
 * Holds one product attribute as Gson reads it. ProductResponse groups these into
 * VariantSectionModel sections by attributeName and drops repeats by displayName.
 */
package `in`.soltazo.partnerconnect.rest.response.product

import com.google.gson.annotations.SerializedName

class ProductAttribute {

    @SerializedName(value = "attr_name_short")
    val attributeNameShort: String = ""

    @SerializedName(value = "attr_name")
    val attributeName: String = ""

    @SerializedName(value = "attr_value_short")
    val attributeValueShort: String = ""

    @SerializedName(value = "disp_name")
    val displayName: String = ""

    /**
     * Wraps each string in single quotes, giving output such as
     * ProductAttribute{attributeNameShort='c', attributeName='Color', ...}. The char toString
     * calls only turn the quotes and the closing brace into text.
     */
    override fun toString(): String {
        return "ProductAttribute{" +
                "attributeNameShort='" + attributeNameShort + '\''.toString() +
                ", attributeName='" + attributeName + '\''.toString() +
                ", attributeValueShort='" + attributeValueShort + '\''.toString() +
                ", displayName='" + displayName + '\''.toString() +
                '}'.toString()
    }
}
