// Names under which the decompiled rest/model code reaches CartProduct's members that
// do not exist under those names (R8 renames, Java-style accessors); each forwards to the real
// member, so the callers' lines stay as they are.
package app.compat.names

import app.cart2.CartProduct

/**
 * CartProduct keeps its fields private behind Java-style setters; these are the property forms the
 * callers assign. Where CartProduct has no plain getter, get reads its public form (trimmed image,
 * unit and unit name, clamped initial qty, effective precision).
 */
var CartProduct.productId: Int
    get() = getProductId()
    set(value) = setProductId(value)

var CartProduct.isCustom: Int
    get() = getIsCustom()
    set(value) = setIsCustom(value)

var CartProduct.productImage: String?
    get() = getTrimmedProductImage()
    set(value) = setProductImage(value)

var CartProduct.productName: String?
    get() = getProductName()
    set(value) = setProductName(value)

var CartProduct.skuId: String
    get() = getSkuId()
    set(value) = setSkuId(value)

var CartProduct.rewardPoints: Int
    get() = getRewardPoints()
    set(value) = setRewardPoints(value)

var CartProduct.gstRate: Double
    get() = getGstRate()
    set(value) = setGstRate(value)

var CartProduct.price: Double
    get() = getPrice()
    set(value) = setPrice(value)

var CartProduct.offerPrice: Double
    get() = getOfferPrice()
    set(value) = setOfferPrice(value)

var CartProduct.quotedPrice: Double
    get() = getQuotedPrice()
    set(value) = setQuotedPrice(value)

var CartProduct.orderingUnit: String?
    get() = getOrderingUnitTrimmed()
    set(value) = setOrderingUnit(value)

var CartProduct.orderQtyType: Int
    get() = getOrderQtyType()
    set(value) = setOrderQtyType(value)

var CartProduct.orderQtyMin: Double
    get() = getOrderQtyMin()
    set(value) = setOrderQtyMin(value)

var CartProduct.orderQtyInit: Double
    get() = getClampedInitQty()
    set(value) = setOrderQtyInit(value)

var CartProduct.orderQtyMax: Double
    get() = getOrderQtyMax()
    set(value) = setOrderQtyMax(value)

var CartProduct.orderQtyPrecision: Int
    get() = getEffectivePrecision()
    set(value) = setOrderQtyPrecision(value)

var CartProduct.perfValue: Double
    get() = getPerfValue()
    set(value) = setPerfValue(value)

var CartProduct.perfValueUnit: Int
    get() = getPerfValueUnit()
    set(value) = setPerfValueUnit(value)

var CartProduct.perfValueUnitName: String?
    get() = getPerfValueUnitNameTrimmed()
    set(value) = setPerfValueUnitName(value)
