/*
 * Java-style getter functions over OrderSKU properties, each returning the property unchanged;
 * getImgs is the only one that can return null.
 */
package app.adapters

import `in`.soltazo.partnerconnect.rest.response.order.OrderSKU

// Getter-style reads of OrderSKU for OrderSkuAdapter.

internal fun OrderSKU.getDispName(): String = dispName
internal fun OrderSKU.getQuantity(): Double = quantity
internal fun OrderSKU.getEarnedPoints(): Int = earnedPoints
internal fun OrderSKU.getImgs(): String? = imgs
