package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Equality also ignores referenceId, statusName, type and couponType, so items differing only
 * there compare equal.
 */
open class RedemptionItem {

    @b_2("id")
    var id: Int = 0

    @b_2("trans_id")
    var transId: String = ""

    @b_2("coupon_id")
    var couponId: Int = 0

    @b_2("raz_ref_pay_id")
    var referenceId: String = ""

    @b_2("create_date")
    var createDate: String = ""

    @b_2("last_updated")
    var lastUpdated: String = ""

    @b_2("status")
    var status: Int = 1

    @b_2("status_name")
    var statusName: String = ""

    @b_2("comments")
    var comments: String = ""

    @b_2("active")
    var active: Int = 0

    @b_2("coupon_code")
    var couponCode: String = ""

    @b_2("amount")
    var amount: Double = 0.0

    @b_2("type")
    var type: Int = 0

    /**
     * Declared val, so Kotlin code cannot reassign it after construction; it starts at 2.
     */
    @b_2("cp_type")
    val couponType: Int = 2

    @b_2("title")
    var title: String = ""

    @b_2("sku_factory_id")
    var skuFactoryId: String = ""

    @b_2("disp_name")
    var displayName: String = ""

    @b_2("geoloc")
    var geoLoc: String = ""

    @b_2("address")
    var address: String = ""

    @b_2("city")
    var city: String = ""

    @b_2("state")
    var state: String = ""

    @b_2("pincode")
    var pincode: String = ""

    // Location fields (geoLoc, address, city, state, pincode) are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Needs an exact class match, so a subclass instance never equals a plain RedemptionItem.
        if (javaClass != other?.javaClass) return false

        other as RedemptionItem

        if (id != other.id) return false
        if (transId != other.transId) return false
        if (couponId != other.couponId) return false
        if (createDate != other.createDate) return false
        if (lastUpdated != other.lastUpdated) return false
        if (status != other.status) return false
        if (comments != other.comments) return false
        if (active != other.active) return false
        if (couponCode != other.couponCode) return false
        // Compared as Double: a NaN amount never matches, and 0.0 equals -0.0.
        if (amount != other.amount) return false
        if (title != other.title) return false
        if (skuFactoryId != other.skuFactoryId) return false
        if (displayName != other.displayName) return false

        return true
    }
}
