/*
 * Shows the cart total rounded down to a whole number: 149.99 becomes "149", and null becomes "0".
 */
package cart.support

import `in`.soltazo.partnerconnect.ui.fragments.dash.cart.CartFragment
import kotlin.math.floor

internal class CartTotalObserver(
    private val fragment: CartFragment
) : (Double?) -> Unit {
    override fun invoke(total: Double?) {
        fragment.binding?.grandTotalString?.text = floor(total ?: 0.0).toInt().toString()
    }
}
