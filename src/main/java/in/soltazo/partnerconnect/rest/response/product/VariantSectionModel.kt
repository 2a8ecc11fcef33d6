/*
 * Pairs an attribute name with the distinct attributes under it, as built by
 * ProductResponse.getProductAttributeList; both fields stay null until that method assigns them.
 */
package `in`.soltazo.partnerconnect.rest.response.product

class VariantSectionModel {

    var variantName: String? = null
    var productAttributeList: MutableList<ProductAttribute>? = null

    override fun toString(): String {
        return "VariantSectionModel{" +
                "variantName='" + variantName + '\''.toString() +
                ", productAttributeList=" + productAttributeList +
                '}'.toString()
    }
}
