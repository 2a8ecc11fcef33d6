package cart.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.d0_2

internal class CartViewModel : ViewModel() {

    /**
     * Starts null. This class never assigns it.
     */
    @JvmField
    var state: d0_2<List<CartItem>>? = null

    init {
        ArrayList<CartItem>()
    }

}
