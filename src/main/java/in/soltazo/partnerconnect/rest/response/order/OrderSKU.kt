package `in`.soltazo.partnerconnect.rest.response.order

import com.google.gson.annotations.SerializedName as b_2

/**
 * One line of an order, held in OrderItemResponse.orderSKUses. Every field has a non-null default,
 * so missing values read as 0 or an empty string.
 */
class OrderSKU {
    @b_2("active")
    var active: Int = 0

    @b_2("base_unit")
    var baseUnit: String = ""

    @b_2("perf_value_unit_name")
    var perfUnitName: String = ""

    @b_2("best_price")
    var bestPrice: Double = 0.0

    @b_2("disp_name")
    var dispName: String = ""

    @b_2("earned_points")
    var earnedPoints: Int = 0

    @b_2("gst_rate")
    var gstRate: Double = 0.0

    @b_2("id")
    var id: Int = 0

    @b_2("in_stock")
    var inStock: Int = 0

    /**
     * metaData and imgs are held as single raw strings and are not split or parsed here.
     */
    @b_2("meta_data")
    var metaData: String = ""

    @b_2("create_date")
    var createDate: String = ""

    @b_2("offer_price")
    var offerPrice: Double = 0.0

    @b_2("ord_line_active")
    var ordLineActive: Int = 0

    @b_2("packaging_unit")
    var packagingUnit: Int = 0

    @b_2("packing_size")
    var packingSize: Int = 0

    @b_2("packing_unit_phy_base")
    var packingUnitPhyBase: String = ""

    @b_2("packing_unit_phy_value")
    var packingUnitPhyValue: String = ""

    @b_2("perf_value")
    var perfValue: Double = 0.0

    @b_2("perf_value_unit")
    var perfValueUnitId: Int = 0

    @b_2("prd_desc")
    var prdDesc: String = ""

    @b_2("prd_id")
    var prdId: Int = 0

    @b_2("price")
    var price: Double = 0.0

    /**
     * A Double, so fractional quantities are kept as given.
     */
    @b_2("quantity")
    var quantity: Double = 0.0

    @b_2("reward_points")
    var rewardPoints: Int = 0

    @b_2("name")
    var name: String = ""

    @b_2("update_date")
    var updateDate: String = ""

    @b_2("imgs")
    var imgs: String = ""

    @b_2("sku_factory_id")
    var skuFactoryId: String = ""

    @b_2("sku_id")
    var skuId: String = ""

    @b_2("hsn_code")
    var hsnCode: String = ""
}
