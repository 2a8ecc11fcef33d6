/*
 * Holds the order-item source across configuration changes; it is null until assigned.
 */
package app.ordersummary.actions

import androidx.lifecycle.ViewModel
import app.cart2.CartProduct
import app.cart.DaoHolder

class OrderSummaryViewModel : ViewModel() {
    var liveData: DaoHolder<List<CartProduct>>? = null
}
