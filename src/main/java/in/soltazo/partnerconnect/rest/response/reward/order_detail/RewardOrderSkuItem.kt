/*
 * Gson model for one reward order SKU entry, with stock, price, GST and availability fields. Every
 * number defaults to 0 and every string to empty when its key is absent. A missing key therefore
 * reads the same as a real 0 or empty value.
 */
package `in`.soltazo.partnerconnect.rest.response.reward.order_detail

import com.google.gson.annotations.SerializedName

class RewardOrderSkuItem
{
    @SerializedName("active")
    var active: Int = 0
    @SerializedName("avail_units")
    var availUnits: Int = 0
    @SerializedName("gst_rate")
    var gstRate: Double = 0.0
    @SerializedName("id")
    var id: Int = 0
    // Unlike RewardProductItem.minQty, these bounds have no clamp, so an absent key reads 0.
    @SerializedName("max_qty_per_ord")
    var maxQtyPerOrd: Int = 0
    @SerializedName("min_qty_per_ord")
    var minQtyPerOrd: Int = 0
    @SerializedName("order_id")
    var orderId: Int = 0
    @SerializedName("points_redeemed")
    var pointsRedeemed: Int = 0
    @SerializedName("price")
    var price: Int = 0
    // qty and quantity bind two separate keys, and Gson fills each one only from its own key.
    @SerializedName("qty")
    var qty: Int = 0
    @SerializedName("quantity")
    var quantity: Int = 0
    @SerializedName("total_units")
    var totalUnits: Int = 0
    @SerializedName("imgs")
    var imgs: String = ""
    @SerializedName("batch_no")
    var batchNo: String = ""
    @SerializedName("date_updated")
    var dateUpdated: String = ""
    @SerializedName("comments")
    var comments: String = ""
    @SerializedName("avail_from_dt")
    var availFromDt: String = ""
    @SerializedName("invoice_no")
    var invoiceNo: String = ""
    @SerializedName("description")
    var description: String = ""
    @SerializedName("sku_id")
    var skuId: String = ""
    @SerializedName("avail_till_dt")
    var availTillDt: String = ""
    @SerializedName("hsn_code")
    var hsnCode: String = ""
    @SerializedName("name")
    var name: String = ""
    @SerializedName("disp_name")
    var dispName: String = ""
}
