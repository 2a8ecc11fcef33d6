/*
 * Implements the shared product callback for the search screen by navigating to the product
 * description with the product's id in a Bundle.
 */
package productsearch

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_search.SearchProductFragment

/**
 * Row taps of the search results open the product description, as on the product list.
 */
class ProductCallbacks(private val fragment: SearchProductFragment) : app.listeners.ProductCallbacks {

    override fun onProductClick(product: ProductResponse) {
        try {
            val bundle = Bundle()
            bundle.putInt("product_id", product.productId)
            // Navigation failures, such as a missing controller or an action unknown from the
            // current destination, are printed and the tap is ignored.
            NavHostFragment.findNavController(fragment).navigate(R.id.toProductDescriptionFragment, bundle, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
