/*
 * Opens the product description screen when a product is tapped, passing the product id under
 * "product_id" with no custom navigation options. Navigation failures, such as having no
 * NavController for the fragment or an unreachable destination, are printed and ignored, leaving
 * the user on the list.
 */
package app.productlist

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.listeners.ProductCallbacks
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_list.ProductListFragment

class ProductDescriptionNavigator(private val fragment: ProductListFragment) : ProductCallbacks {

    override fun onProductClick(product: ProductResponse) {
        try {
            val controller = NavHostFragment.findNavController(fragment)
            val bundle = Bundle()
            bundle.putInt("product_id", product.productId)
            val navOptions: NavOptions? = null
            controller.navigate(R.id.toProductDescriptionFragment, bundle, navOptions)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
