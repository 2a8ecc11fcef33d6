package app.ordersummary.actions

import `in`.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment

class OrderItemsObserver(private val fragment: OrderSummaryFragment) :
    (MutableList<OrderItem?>?) -> Unit  {
    override fun invoke(orderItems: MutableList<OrderItem?>?) {
        // A null list becomes an empty one, so fragment.items is never null after this runs.
        val items: MutableList<OrderItem?> = orderItems ?: ArrayList()
        fragment.items = items
        val itemAdapter = fragment.itemAdapter
        if (itemAdapter != null) {
            // The adapter gets the same list instance that the fragment stores.
            itemAdapter.submitList(items)
        }
    }
}
