/*
 * Reacts only to action 1 and ignores all other actions. For action 1 it runs a DispatchRunnable
 * for this cart data and fragment on AsyncTask's background executor.
 */
package product.detail

import android.os.AsyncTask
import app.cart2.CartProduct
import app.listeners.ActionListener
import app.tasks2.DispatchRunnable
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_desc.ProductDescriptionFragment

class ProductActionListener(val cartData: CartProduct, val fragment: ProductDescriptionFragment) : ActionListener {
    override fun onAction(action: Int) {
        if (action == 1) {
            AsyncTask.execute(DispatchRunnable(19, cartData, fragment));
        }
    }
}
