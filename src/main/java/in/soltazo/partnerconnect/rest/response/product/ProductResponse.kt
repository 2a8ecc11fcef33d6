/*
 * Models one product as Gson deserialises it, with private setters so outside code cannot reassign
 * fields. Getters normalise raw values: nulls become empty lists or strings, some texts are
 * trimmed or defaulted, and price strings parse to Doubles with a 0.0 fallback. Quantity rules
 * hinge on orderQtyType, since only type 2 exposes a non-zero precision, which sets the step used
 * by updateQty. cartData copies these normalised values into a new CartProduct, and the companion
 * groups attributes across products into VariantSectionModel sections.
 */
package `in`.soltazo.partnerconnect.rest.response.product

import app.compat.names.*

import android.text.Spanned
import app.cart2.CartProduct
import app.util3.StringUtilsNames as n0_2
import `in`.soltazo.partnerconnect.rest.response.schemes.SchemeMetaData
import `in`.soltazo.partnerconnect.rest.response.schemes.StocksData
import kotlin.math.pow
import com.google.gson.annotations.SerializedName
import java.util.Objects

class ProductResponse {

    @SerializedName(value = "gst_rate")
    var gstRate: Double = 0.0
        private set

    @SerializedName(value = "in_stock")
    var inStock: Int = 0
        private set

    /**
     * JvmName pins the Java getter to getIsCustom instead of the isCustom() that Kotlin generates
     * for an is-prefixed property.
     */
    @SerializedName(value = "is_custom")
    @get:JvmName("getIsCustom")
    var isCustom: Int = 0
        private set

    @SerializedName(value = "is_scheme_available")
    var isSchemeAvailable: Boolean = false
        private set

    /**
     * Reads as 0 unless orderQtyType is 2, so for other types qtyToIncrease, updateQty and
     * cartData see zero precision whatever the JSON holds.
     */
    @SerializedName(value = "odr_qty_precision")
    var orderQtyPrecision: Int = 0
        private set
        get() = if (orderQtyType == 2) field else 0

    @SerializedName(value = "perf_value")
    var perfValue: Double = 0.0
        private set

    @SerializedName(value = "perf_value_unit")
    var perfValueUnitId: Int = 0
        private set

    /**
     * Gson can write a JSON null into the field by reflection, past the non-null type. The getter
     * then returns a fresh empty list on each call, so additions to that list are lost.
     */
    @SerializedName(value = "attributes")
    var productAttributeList: MutableList<ProductAttribute> = mutableListOf()
        private set
        get() = field ?: mutableListOf()

    @SerializedName(value = "id")
    var productId: Int = 0
        private set

    @SerializedName(value = "reward_points")
    var rewardPoints: Int = 0
        private set

    @SerializedName(value = "sku_id")
    var skuId: String = ""
        private set

    @SerializedName(value = "sku_factory_id")
    var skuFactoryId: String = ""
        private set

    @SerializedName(value = "name")
    var productName: String = ""
        private set

    @SerializedName(value = "disp_name")
    var displayname: String = ""
        private set

    val priceDouble: Double
        get() {
            var price = 0.0
            if (!n0_2.Q(this.price)) {
                try {
                    price = this.price.toDouble()
                } catch (e: Exception) {
                    // not a number: stays 0.0
                }

            }
            return price
        }

    /**
     * Uses the same parsing for offerPrice, which has no defaulting getter. It returns 0.0 when
     * n0_2.Q matches the value or when the conversion throws for any reason.
     */
    val offerPriceDouble: Double
        get() {
            var offerPriceDouble: Double = 0.0
            if (!n0_2.Q(offerPrice)) {
                try {
                    offerPriceDouble = offerPrice!!.toDouble()
                } catch (e: Exception) {
                    // not a number: stays 0.0
                }

            }
            return offerPriceDouble
        }

    @SerializedName(value = "prd_desc")
    private var productDescription: String = ""

    /**
     * Substitutes "0" for any raw value that n0_2.Q matches.
     */
    @SerializedName(value = "price")
    var price: String = ""
        private set
        get() = if (n0_2.Q(field)) "0" else field

    /**
     * A null reads as an empty string. Otherwise, leading and trailing characters up to and
     * including space are trimmed, which covers control characters.
     */
    @SerializedName(value = "imgs")
    var productImage: String? = ""
        private set
        get() = if (field == null) "" else field!!.trim { it <= ' ' }

    @SerializedName(value = "perf_value_unit_name")
    var perfUnitName: String? = ""
        private set
        get() = if (field == null) "" else field!!.trim { it <= ' ' }

    @SerializedName(value = "offer_price")
    var offerPrice: String? = ""
        private set

    @SerializedName(value = "base_unit")
    var baseUnit: String? = ""
        private set

    @SerializedName(value = "packing_size")
    var packingSize: String? = ""
        private set

    /**
     * Reads as "1" whenever n0_2.Q matches the raw value; packagingUnitNum starts from this.
     */
    @SerializedName(value = "packaging_unit")
    var packagingUnit: String? = ""
        private set
        get() = if (n0_2.Q(field)) "1" else field

    @SerializedName(value = "packaging_unit_type")
    var packagingUnitType: String? = ""
        private set
        get() = if (field == null) "" else field!!.trim { it <= ' ' }

    @SerializedName(value = "packaging_unit_price")
    var packagingUnitPrice: String? = ""
        private set

    @SerializedName(value = "packing_unit_phy_base")
    var packingUnitPhyBase: String? = ""
        private set

    @SerializedName(value = "packing_unit_phy_value")
    var packingUnitPhyValue: String? = ""
        private set

    @SerializedName(value = "active")
    @get:JvmName("getIsActive")
    var isActive = 1
        private set

    @SerializedName(value = "category_name")
    var categoryName = ""
        private set

    /**
     * Uses the same null guard as productAttributeList, returning a new empty list on each call.
     */
    @SerializedName(value = "media")
    var mediaList: ArrayList<ProductMedia> = arrayListOf()
        get() = field ?: arrayListOf()
        private set

    @SerializedName(value = "schemes")
    var schemes: List<SchemeMetaData> = mutableListOf()
        private set

    @SerializedName(value = "related_sku")
    var relatedSKU: List<AssociateProductResponse> = mutableListOf()
        private set

    @SerializedName(value = "stocks")
    var stockes: ArrayList<StocksData> = arrayListOf()
        get() = field ?: arrayListOf()
        private set

    /**
     * Recomputed on each read by passing 1 and packagingUnit to n0_2.D; isValidPackingUnit
     * requires it to exceed 1.
     */
    val packagingUnitNum: Int
        get() = n0_2.D(1, packagingUnit)

    @SerializedName(value = "ord_unit_name")
    var orderingUnit: String = ""
        private set
        get() = field?.trim { it <= ' ' } ?: ""

    // 1: whole quantities, 2: decimal quantities
    @SerializedName(value = "ord_qty_type")
    var orderQtyType: Int = 1
        private set

    @SerializedName(value = "odr_qty_min_value")
    var orderQtyMin: Double = 1.0
        private set

    /**
     * Clamped into [orderQtyMin, orderQtyMax] on read. With min 1 and max 999, a sent 0 reads as 1
     * and 1500 reads as 999. If min exceeds max, min wins because it is checked first.
     */
    @SerializedName(value = "odr_qty_init_value")
    var orderInitialQty: Double = 1.0
        private set
        get() {
            if (field < orderQtyMin) {
                return orderQtyMin
            }else if(field > orderQtyMax) {
                return orderQtyMax
            }
            return field
        }

    @SerializedName(value = "odr_qty_max_value")
    var orderQtyMax: Double = 999.0
        private set

    /**
     * Type 2 formats through n0_2.z with orderQtyPrecision, and every other type truncates with
     * toInt, so 2.7 shows as "2".
     */
    val orderQtyMinString: String
        get() = if (orderQtyType == 2) {
            n0_2.z(
                orderQtyMin.toString(),
                0,
                orderQtyPrecision
            )
        } else {
            orderQtyMin.toInt().toString()
        }

    val orderQtyMaxString: String
        get() = if (orderQtyType == 2) {
            n0_2.z(
                orderQtyMax.toString(),
                0,
                orderQtyPrecision
            )
        } else {
            orderQtyMax.toInt().toString()
        }

    fun hasDescription(): Boolean {
        return !n0_2.Q(productDescription)
    }

    fun getProductDescription(): Spanned {
        return n0_2.A(productDescription)
    }

    /**
     * Reduces to perfValue not being 0.0 and perfUnitName, which the getter never returns as null,
     * being non-empty; a negative value still passes.
     */
    fun hasValidPerf(): Boolean {
        return !(perfValue == 0.0 || perfUnitName?.isEmpty()!!) && perfUnitName!!.isNotEmpty()
    }

    val perfValueString: String
        get() = n0_2.y(perfValue, 0)

    fun getPerfText(value:Double): String {
        return String.format(
            "%s %s",
            n0_2.y(value, 0), perfUnitName
        )
    }

    val perfText: String
        get() =  "%s %s".format( perfValueString, perfUnitName)

    /**
     * Returns true only when n0_2.E gives a non-zero result for offerPrice and the parsed price
     * exceeds the parsed offer. Price 100 with offer 80 is true, but offer 120 or 100 is false.
     */
    fun isOfferPriceAvailable(): Boolean {
        return n0_2.E(
            offerPrice,
            0.0
        ) != 0.0 && priceDouble > offerPriceDouble
    }

    /**
     * Takes the offer whenever it parses above 0, without the price comparison that
     * isOfferPriceAvailable makes. Offer 120 on price 100 gives 120, and an empty offer gives 100.
     */
    val finalPrice: Double
        get() = if (offerPriceDouble > 0) offerPriceDouble else priceDouble

    /**
     * Builds a new CartProduct on every read, so edits to one result never reach the next. It
     * takes the name from displayname rather than productName, uses the clamped orderInitialQty
     * and parsed prices, and starts quotedPrice at 0.0.
     */
    val cartData: CartProduct
        get() {
            val cartProduct = CartProduct()

            cartProduct.productId = this.productId
            cartProduct.isCustom = isCustom

            cartProduct.productImage = productImage
            cartProduct.productName = displayname

            cartProduct.skuId = skuId
            cartProduct.rewardPoints = rewardPoints

            cartProduct.gstRate = gstRate

            cartProduct.price = priceDouble
            cartProduct.offerPrice = offerPriceDouble
            cartProduct.quotedPrice = 0.0

            cartProduct.orderingUnit = orderingUnit
            cartProduct.orderQtyType = orderQtyType
            cartProduct.orderQtyMin = orderQtyMin
            cartProduct.orderQtyInit = orderInitialQty
            cartProduct.orderQtyMax = orderQtyMax
            cartProduct.orderQtyPrecision = orderQtyPrecision

            cartProduct.perfValue = perfValue
            cartProduct.perfValueUnit = perfValueUnitId
            cartProduct.perfValueUnitName = perfUnitName

            return cartProduct
        }

    /**
     * Identity rests only on skuId, productId and skuFactoryId, matching hashCode. Prices and
     * attributes are ignored, and the javaClass check makes any subclass instance unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProductResponse

        if (skuId != other.skuId) return false
        if (productId != other.productId) return false
        if (skuFactoryId != other.skuFactoryId) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(skuId, productId, skuFactoryId)
    }

    fun isValidPackingUnit(): Boolean {
        return !n0_2.Q(packagingUnit) && packagingUnitNum > 1
    }

    fun isValidPackingUnitPrice(): Boolean {
        return !n0_2.Q(packagingUnitPrice) && (packagingUnitPrice!!.toDoubleOrNull() ?: 0.0) > 0.0
    }

    fun isValidPackingUnitType(): Boolean {
        return !n0_2.Q(packagingUnitType)
    }

    fun isValidPackingPhy(): Boolean {
        return (!n0_2.Q(packingUnitPhyBase) && !n0_2.Q(packingUnitPhyValue) && packingUnitPhyValue!!.toDouble() > 0.0)
    }

    /**
     * The step is 1.0 for type 1 and 10^-precision for type 2, so precision 2 gives 0.01; any
     * other type keeps 1.0.
     */
    val qtyToIncrease: Double
        get() {
            var qtyToIncrease = 1.0

            if (orderQtyType == 1) {
                qtyToIncrease = 1.0
            } else if (orderQtyType == 2) {
                try {
                    qtyToIncrease = 1.0 / (10.0.pow(orderQtyPrecision.toDouble()))
                } catch (ex: Exception) {
                    // keep the step of 1.0
                }
            }
            return qtyToIncrease
        }

    /**
     * An increment from below orderQtyMin jumps to the minimum, and a decrement from above
     * orderQtyMax drops to the maximum; otherwise one step is added or removed. For type 2 with
     * precision 1 and min 0.5, 0.2 up gives 0.5 and 1.3 up gives about 1.4, before n0_2.G takes
     * the precision and result.
     */
    fun updateQty(currentQty: Double, increment: Boolean): Double {
        var qty = currentQty
        qty = if (increment) {
            if (qty < orderQtyMin) {
                orderQtyMin
            } else {
                qty + qtyToIncrease
            }
        } else {
            if (qty > orderQtyMax) {
                orderQtyMax
            } else {
                qty - qtyToIncrease
            }
        }
        return n0_2.G(orderQtyPrecision, qty)
    }

    companion object {

        /**
         * Makes one section per distinct attributeName, in the order names first appear across the
         * products, each holding that name's attributes deduplicated by displayName. For example,
         * A {Color: Red, Size: M} and B {Color: Blue, Size: M} give Color [Red, Blue] and Size
         * [M].
         */
        fun getProductAttributeList(productResponseList: MutableList<ProductResponse>) = mutableListOf<VariantSectionModel>().apply {
            productResponseList.forEach {
                if (it.productAttributeList.isNotEmpty()) {
                    it.productAttributeList.forEach { attribute->
                        val variantSectionModel = VariantSectionModel()
                        // Here this is the list under construction from the outer apply, so a name
                        // that already has a section is skipped.
                        if (!isAttributeSectionAlreadyExist(attribute, this)) {
                            variantSectionModel.apply {
                                variantName = attribute.attributeName
                                // Inside this apply the receiver is the new section, so
                                // productAttributeList is its field; the two-argument call
                                // resolves to the private overload.
                                productAttributeList = getProductAttributeList(
                                    attribute.attributeName,
                                    productResponseList
                                )
                            }
                            add(variantSectionModel)
                        }
                    }
                }
            }
        }

        /**
         * Matches names case-sensitively against existing sections; a null list gives false.
         */
        private fun isAttributeSectionAlreadyExist(
            productAttribute: ProductAttribute,
            variantSectionModelList: MutableList<VariantSectionModel>?
        ): Boolean {
            variantSectionModelList?.forEach {
                if (it.variantName.equals(productAttribute.attributeName, false)) {
                    return true
                }
            }
            return false
        }

        /**
         * Compares displayName only, so attributes sharing a display name count as one; a null
         * list gives false.
         */
        fun isAttributeAlreadyExist(productAttribute: ProductAttribute,productAttributeList: MutableList<ProductAttribute>?) : Boolean {
            productAttributeList?.forEach { attribute ->
                if (attribute.displayName == productAttribute.displayName){
                    return true
                }
            }
            return false
        }

        /**
         * Collects attributes whose attributeName matches exactly, keeping the first for each
         * displayName, in product order.
         */
        private fun getProductAttributeList(
            attributeName: String, productResponseList: MutableList<ProductResponse>
        ) = mutableListOf<ProductAttribute>().apply {
            productResponseList.forEach {
                it.productAttributeList.forEach { attribute->
              if(attribute.attributeName == attributeName && !isAttributeAlreadyExist(attribute,this))
                add(attribute)
                }
            }
        }
    }
}
