/*
 * Reads the required product id out of a navigation argument bundle. A bundle without the
 * product_id key throws IllegalArgumentException instead of silently defaulting to 0.
 */
package product.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductDescriptionFragmentArgs(val productId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDescriptionFragmentArgs {
            // The class loader is set before any value is read, so the bundle can unparcel its
            // contents.
            bundle.setClassLoader(ProductDescriptionFragmentArgs::class.java.classLoader);
            if (!bundle.containsKey("product_id")) {
                throw IllegalArgumentException("Required argument \"product_id\" is missing and does not have an android:defaultValue");
            }
            val productId = bundle.getInt("product_id");
            return ProductDescriptionFragmentArgs(productId);
        }
    }
}
