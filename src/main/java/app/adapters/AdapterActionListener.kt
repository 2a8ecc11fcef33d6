/*
 * Redraws one cart row when notified. Action code 1 makes the adapter rebind the holder's current
 * bound position, and other codes are ignored.
 */
package app.adapters

import app.listeners.ActionListener
import app.adapters.ProductAdapter as CartAdapter

class AdapterActionListener(val cartAdapter: CartAdapter, val cartViewHolder: CartAdapter.ProductViewHolder) : ActionListener {
    override fun onAction(action: Int) {
        if(action == 1) {
            val position = cartViewHolder.bindingAdapterPosition
            cartAdapter.notifyItemChanged(position)
        }
    }

}
