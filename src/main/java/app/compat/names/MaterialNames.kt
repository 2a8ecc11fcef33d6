// Material's attribute lookups under the names the decompiled code uses (attribute first, as the
// inlined copies call them).
package app.compat.names

import android.content.Context
import android.util.TypedValue
import com.google.android.material.resources.MaterialAttributes

object AttrResolver {
    /** MaterialAttributes.resolveTypedValueOrThrow(context, attr, errorName) */
    @JvmStatic
    fun resolveOrThrow(attributeResId: Int, context: Context, errorMessageComponent: String?): TypedValue =
        MaterialAttributes.resolveTypedValueOrThrow(context, attributeResId, errorMessageComponent ?: "")

    /** MaterialAttributes.resolve(context, attr): null when the theme does not set it */
    @JvmStatic
    fun resolve(context: Context, attributeResId: Int): TypedValue? = MaterialAttributes.resolve(context, attributeResId)
}
