/*
 * Each property forwards to one member and stores nothing. label can be null on an attribute but
 * not on a value, and hasMin and hasMax call hasMinValue and hasMaxValue on every read.
 */
package app.adapters

import app.skuconfig.SkuConfigAttrib
import app.skuconfig.SkuConfigValue

// The names CustomAttributeAdapter reads the attribute and its values under.
internal val SkuConfigAttrib.label: String? get() = name
internal val SkuConfigAttrib.requiredType: Int get() = required
internal val SkuConfigAttrib.displayType: Int get() = type
internal val SkuConfigAttrib.inputType: Int get() = dataType
internal val SkuConfigAttrib.hasMin: Boolean get() = hasMinValue()
internal val SkuConfigAttrib.hasMax: Boolean get() = hasMaxValue()
internal val SkuConfigValue.label: String get() = name
