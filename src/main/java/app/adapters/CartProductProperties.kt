/*
 * Each property forwards straight to one getter, and qty also to setQty, so a read always reflects
 * the object's current state and nothing is stored here.
 */
package app.adapters

import app.cart2.CartProduct

// Property-style access to CartProduct's getters for the rows and watchers of this package.

internal val CartProduct.isCustom: Int get() = getIsCustom()
internal val CartProduct.cartItemId: Long get() = getCartItemId()
internal val CartProduct.rewardPoints: Int get() = getRewardPoints()
internal val CartProduct.orderQtyType: Int get() = getOrderQtyType()
/**
 * qty is the only writable property. It reads through getRoundedQty, not a plain quantity getter,
 * so it yields the same value as roundedQty, while writes go to setQty.
 */
internal var CartProduct.qty: Double
    get() = getRoundedQty()
    set(value) = setQty(value)
internal val CartProduct.roundedQty: Double get() = getRoundedQty()
internal val CartProduct.orderingUnitTrimmed: String get() = getOrderingUnitTrimmed()
internal val CartProduct.trimmedProductImage: String get() = getTrimmedProductImage()
internal val CartProduct.effectivePrecision: Int get() = getEffectivePrecision()
internal val CartProduct.productName: String? get() = getProductName()
internal val CartProduct.skuId: String get() = getSkuId()
internal val CartProduct.productId: Int get() = getProductId()
internal val CartProduct.orderQtyMin: Double get() = getOrderQtyMin()
internal val CartProduct.orderQtyMax: Double get() = getOrderQtyMax()
internal val CartProduct.orderQtyMaxString: String get() = getOrderQtyMaxString()
internal val CartProduct.orderQtyMinString: String get() = getOrderQtyMinString()
internal val CartProduct.qtyString: String get() = getQtyString()

// Property-style reads of SkuConfig's getter functions.
internal val app.cart2.SkuConfig.orderingUnitTrimmed: String get() = getOrderingUnitTrimmed()
internal val app.cart2.SkuConfig.displayAttribs: String get() = getDisplayAttribs()
