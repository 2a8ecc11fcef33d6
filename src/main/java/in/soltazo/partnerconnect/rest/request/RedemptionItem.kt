/*
 * Holds one redemption record that Gson maps to and from JSON, with each property bound to the key
 * in its annotation. Keys missing from the JSON keep the defaults set here, because the class has
 * a no-argument constructor. Equality looks only at the compared fields below, so two copies of a
 * record match whenever those fields agree.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

open class RedemptionItem {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("trans_id")
    var transId: String = ""

    @SerializedName("coupon_id")
    var couponId: Int = 0

    @SerializedName("raz_ref_pay_id")
    var referenceId: String = ""

    @SerializedName("create_date")
    var createDate: String = ""

    @SerializedName("last_updated")
    var lastUpdated: String = ""

    /**
     * Defaults to 1 rather than 0, so a payload with no status key reads as status 1.
     */
    @SerializedName("status")
    var status: Int = 1

    @SerializedName("status_name")
    var statusName: String = ""

    @SerializedName("comments")
    var comments: String = ""

    @SerializedName("active")
    var active: Int = 0

    @SerializedName("coupon_code")
    var couponCode: String = ""

    @SerializedName("amount")
    var amount: Double = 0.0

    @SerializedName("type")
    var type: Int = 0

    /**
     * Declared val, so Kotlin code cannot change its default of 2, and equals ignores it.
     */
    @SerializedName("cp_type")
    val couponType: Int = 2

    @SerializedName("title")
    var title: String = ""

    @SerializedName("sku_factory_id")
    var skuFactoryId: String = ""

    @SerializedName("disp_name")
    var displayName: String = ""

    @SerializedName("geoloc")
    var geoLoc: String = ""

    @SerializedName("address")
    var address: String = ""

    @SerializedName("city")
    var city: String = ""

    @SerializedName("state")
    var state: String = ""

    @SerializedName("pincode")
    var pincode: String = ""

    // Location fields (geoLoc, address, city, state, pincode) are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals a plain
        // RedemptionItem, even with the same values.
        if (javaClass != other?.javaClass) return false

        other as RedemptionItem

        // Besides the location fields, referenceId, statusName, type and couponType are also left
        // out of the checks below.
        if (id != other.id) return false
        if (transId != other.transId) return false
        if (couponId != other.couponId) return false
        if (createDate != other.createDate) return false
        if (lastUpdated != other.lastUpdated) return false
        if (status != other.status) return false
        if (comments != other.comments) return false
        if (active != other.active) return false
        if (couponCode != other.couponCode) return false
        // Plain Double comparison: an amount of 0.0 equals -0.0, while a NaN amount makes two
        // separate objects unequal.
        if (amount != other.amount) return false
        if (title != other.title) return false
        if (skuFactoryId != other.skuFactoryId) return false
        if (displayName != other.displayName) return false

        return true
    }
}
