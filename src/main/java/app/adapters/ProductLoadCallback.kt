package app.adapters

import android.content.Context
import android.os.AsyncTask
import app.cart.CartUpdateListener
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse

/**
 * The quantity sheet's answer for a product row: a chosen quantity is saved to the cart in the
 * background; a removal deletes the row's cart item and redraws the row.
 */
class ProductLoadCallback(
    private val context: Context,
    private val holder: ProductAdapter.ProductViewHolder,
    private val adapter: ProductAdapter,
    private val response: ProductResponse
) : CartUpdateListener {

    override fun onQuantitySelected(qty: Double) {
        AsyncTask.execute(ProductCartUpdater(response, qty, holder))
    }

    override fun onRemove() {
        val cartItem = holder.cartItem ?: return
        RemoveItemDialogListener(context, holder, adapter, cartItem).onClick(null, 0)
    }
}
