/*
 * Stores each emitted item list on the fragment, replacing null with an empty list. It also passes
 * the list to the item adapter when one exists.
 */
package app.ordersummary.actions

import app.cart2.CartProduct
import `in`.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment

class OrderItemsObserver(private val fragment: OrderSummaryFragment) :
    (List<CartProduct>?) -> Unit  {
    override fun invoke(orderItems: List<CartProduct>?) {
        val items: List<CartProduct> = orderItems ?: ArrayList()
        fragment.items = items
        val itemAdapter = fragment.itemAdapter
        if (itemAdapter != null) {
            itemAdapter.submitList(items)
        }
    }
}
