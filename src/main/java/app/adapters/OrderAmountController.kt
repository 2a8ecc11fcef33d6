/*
 * Turns cart-line callbacks into background work. A removal queues a CartTotalTask. A chosen
 * quantity is first set on the product, and then a CartUpdateTask is queued.
 */
package app.adapters

import android.os.AsyncTask
import app.cart2.CartProduct
import app.cart.CartUpdateListener

class OrderAmountController(
    val holder: CartItemAdapter.CartItemViewHolder,
    val order: CartProduct,
    val dialog: CartItemAdapter
) : CartUpdateListener {

    override fun onRemove() {
        AsyncTask.execute(CartTotalTask(0, holder, dialog, order))
    }

    override fun onQuantitySelected(amount: Double) {
        order.setQty(amount)
        AsyncTask.execute(CartUpdateTask(order, 4))
    }
}
