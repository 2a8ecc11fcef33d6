/*
 * Gson model for one line of an order, combining product data with the line's pricing and points.
 * The product data covers names, description, HSN code and images. The pricing covers price, offer
 * price, GST rate and quantity. Missing keys keep the declared defaults. The JSON key names come
 * only from the SerializedName annotations, so properties can be renamed freely, but the
 * annotation strings must match the server.
 */
package `in`.soltazo.partnerconnect.rest.response.order

import com.google.gson.annotations.SerializedName

class OrderSKU {
    @SerializedName("active")
    var active: Int = 0

    @SerializedName("base_unit")
    var baseUnit: String = ""

    @SerializedName("perf_value_unit_name")
    var perfUnitName: String = ""

    @SerializedName("best_price")
    var bestPrice: Double = 0.0

    @SerializedName("disp_name")
    var dispName: String = ""

    @SerializedName("earned_points")
    var earnedPoints: Int = 0

    @SerializedName("gst_rate")
    var gstRate: Double = 0.0

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("in_stock")
    var inStock: Int = 0

    /**
     * meta_data and imgs are kept as raw strings, and no parsing of them happens in this class.
     */
    @SerializedName("meta_data")
    var metaData: String = ""

    @SerializedName("create_date")
    var createDate: String = ""

    @SerializedName("offer_price")
    var offerPrice: Double = 0.0

    @SerializedName("ord_line_active")
    var ordLineActive: Int = 0

    @SerializedName("packaging_unit")
    var packagingUnit: Int = 0

    @SerializedName("packing_size")
    var packingSize: Int = 0

    @SerializedName("packing_unit_phy_base")
    var packingUnitPhyBase: String = ""

    @SerializedName("packing_unit_phy_value")
    var packingUnitPhyValue: String = ""

    @SerializedName("perf_value")
    var perfValue: Double = 0.0

    /**
     * perf_value_unit arrives as a numeric id, while its readable name comes separately from
     * perf_value_unit_name into perfUnitName.
     */
    @SerializedName("perf_value_unit")
    var perfValueUnitId: Int = 0

    @SerializedName("prd_desc")
    var prdDesc: String = ""

    @SerializedName("prd_id")
    var prdId: Int = 0

    @SerializedName("price")
    var price: Double = 0.0

    /**
     * quantity is a Double, so fractional quantities deserialize without truncation.
     */
    @SerializedName("quantity")
    var quantity: Double = 0.0

    @SerializedName("reward_points")
    var rewardPoints: Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("update_date")
    var updateDate: String = ""

    @SerializedName("imgs")
    var imgs: String = ""

    @SerializedName("sku_factory_id")
    var skuFactoryId: String = ""

    @SerializedName("sku_id")
    var skuId: String = ""

    @SerializedName("hsn_code")
    var hsnCode: String = ""
}
