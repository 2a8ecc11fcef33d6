/*
 * Carries one scheme's rules and display data as Gson-mapped fields: dates, title, description,
 * value bounds, exclusivity flags and output SKU or discount. Each String property is non-null and
 * set to "" in init, and numeric ones default to 0, so an instance built with no arguments has no
 * nulls. toString lists every field for logging.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName

class SchemeMetaData {

    @SerializedName("end_date")
    var endDate: String

    @SerializedName("sr_desp")
    var srDesp: String

    @SerializedName("rule_base_unit")
    var ruleBaseUnit: Int = 0

    /**
     * Private with no accessor, so image is visible only through toString.
     */
    @SerializedName("image")
    private var image: String

    @SerializedName("usage_limit")
    var usageLimit: Int = 0

    @SerializedName("output_sku_id")
    var outputSkuId: String

    /**
     * A plain Double that defaults to 0.0 when the key is absent.
     */
    @SerializedName("output_discount_val")
    var outputDiscountVal: Double = 0.0

    @SerializedName("scheme_exclusivity")
    var schemeExclusivity: Int = 0

    @SerializedName("sm_id")
    var smId: Int = 0

    @SerializedName("description")
    var description: String

    @SerializedName("applicable_on_exclusivity")
    var applicableOnExclusivity: Int = 0

    @SerializedName("is_recursive")
    var isRecursive: Int = 0

    @SerializedName("title")
    var title: String

    @SerializedName("entity_id")
    var entityId: Int = 0

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("comparator")
    var comparator: Int = 0

    @SerializedName("sr_id")
    var srId: Int = 0

    @SerializedName("max_val")
    var maxVal: Double = 0.0

    @SerializedName("applicable_on")
    var applicableOn: Int = 0

    @SerializedName("scheme_type")
    var schemeType: Int = 0

    @SerializedName("min_val")
    var minVal: Double = 0.0

    @SerializedName("start_date")
    var startDate: String

    /**
     * Kotlin requires these non-null properties to be assigned in an initializer block because
     * they have no initializers of their own, and "" is the starting value for each.
     */
    init {
        this.endDate = ""
        this.image = ""
        this.startDate = ""
        this.description = ""
        this.title = ""
        this.srDesp = ""
        this.outputSkuId = ""
    }

    override fun toString(): String {
        // Built by string concatenation, and each text field is wrapped in single quotes so empty
        // values show as ''.
        return "SchemeMetaData{" +
                "endDate='" + endDate + '\''.toString() +
                ", srDesp='" + srDesp + '\''.toString() +
                ", ruleBaseUnit=" + ruleBaseUnit +
                ", image='" + image + '\''.toString() +
                ", usageLimit=" + usageLimit +
                ", outputSkuId='" + outputSkuId + '\''.toString() +
                ", outputDiscountVal=" + outputDiscountVal +
                ", schemeExclusivity=" + schemeExclusivity +
                ", smId=" + smId +
                ", description='" + description + '\''.toString() +
                ", applicableOnExclusivity=" + applicableOnExclusivity +
                ", isRecursive=" + isRecursive +
                ", title='" + title + '\''.toString() +
                ", entityId=" + entityId +
                ", type=" + type +
                ", comparator=" + comparator +
                ", srId=" + srId +
                ", maxVal=" + maxVal +
                ", applicableOn=" + applicableOn +
                ", schemeType=" + schemeType +
                ", minVal=" + minVal +
                ", startDate='" + startDate + '\''.toString() +
                '}'.toString()
    }

    companion object
}
