/*
 * Holds the product list screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * requires both "category_id" and "category_name". A missing key or a null name throws
 * IllegalArgumentException, so a bundle with only category_id fails at the name check.
 */
package app.productlist

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductListFragmentArgs(
    val categoryId: Int,
    val categoryName: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductListFragmentArgs {
            // Sets the class loader before reading so the bundle's contents can be unparceled with
            // this app's classes.
            bundle.classLoader = ProductListFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("category_id")) {
                throw IllegalArgumentException("Required argument \"category_id\" is missing and does not have an android:defaultValue")
            }
            val categoryId = bundle.getInt("category_id")
            if (!bundle.containsKey("category_name")) {
                throw IllegalArgumentException("Required argument \"category_name\" is missing and does not have an android:defaultValue")
            }
            val categoryName = bundle.getString("category_name")
                ?: throw IllegalArgumentException("Argument \"category_name\" is marked as non-null but was passed a null value.")
            return ProductListFragmentArgs(categoryId, categoryName)
        }
    }
}
