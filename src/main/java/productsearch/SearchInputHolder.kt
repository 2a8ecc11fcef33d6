package productsearch

import androidx.lifecycle.Observer
import app.cart2.CartProduct
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_search.SearchProductFragment

/**
 * Shows the number of cart rows on the search screen's cart badge.
 */
class SearchInputHolder(private val fragment: SearchProductFragment) : Observer<List<CartProduct>?> {

    override fun onChanged(value: List<CartProduct>?) {
        SearchProductFragment.updateCartBadge(fragment, value?.size ?: 0)
    }
}
