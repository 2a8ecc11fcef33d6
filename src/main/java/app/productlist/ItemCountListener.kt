/*
 * Turns a possibly null list into the count shown on the cart badge: a null or empty list shows 0,
 * otherwise the list size.
 */
package app.productlist

import `in`.soltazo.partnerconnect.ui.fragments.dash.product_list.ProductListFragment

class ItemCountListener(private val fragment: ProductListFragment) : Function1<List<*>?, Unit> {

    override operator fun invoke(list: List<*>?) {
        if (list == null || list.isEmpty()) {
            fragment.updateCartBadge(0)
        } else {
            fragment.updateCartBadge(list.size)
        }
    }
}
