/*
 * Stores each new cart list on the fragment and switches the cart screen between its filled
 * layout, with the list handed to the adapter, and its empty-state message.
 */
package cart.support

import app.cart2.CartProduct
import androidx.core.view.isVisible
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.cart.CartFragment

internal class CartItemsObserver(
    private val fragment: CartFragment
) : (List<CartProduct>?) -> Unit {
    override fun invoke(items: List<CartProduct>?) {
        // A null list is stored as an empty list, so the fragment never holds null here.
        fragment.items = items ?: arrayListOf()
        if (items.isNullOrEmpty().not()) {
            fragment.binding?.let {
                it.checkout.isVisible = true
                it.contentContainer.isVisible = true
                it.grandTotalString.isVisible = true
            }
            fragment.cartAdapter?.submitList(items)
            fragment.showEmptyState(false,"")
        } else {
            fragment.binding?.let {
                it.checkout.isVisible = false
                it.contentContainer.isVisible = false
                it.grandTotalString.isVisible = false
            }
            fragment.showEmptyState(true, fragment.getString(R.string.no_items_in_your_cart))
        }
        // This runs after both branches, so the loader is hidden whether or not items arrived.
        fragment.binding?.loader?.isVisible = false
        fragment.binding?.loaderContainer?.isVisible = false
    }
}
