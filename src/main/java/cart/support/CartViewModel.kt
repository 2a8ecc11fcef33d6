/*
 * Holds the cart screen's item state, which stays null until it is set from outside.
 */
package cart.support

import app.cart2.CartProduct
import androidx.lifecycle.ViewModel
import app.cart.DaoHolder

class CartViewModel : ViewModel() {

    @JvmField
    var state: DaoHolder<List<CartProduct>>? = null

    init {
        ArrayList<CartProduct>()
    }

}
