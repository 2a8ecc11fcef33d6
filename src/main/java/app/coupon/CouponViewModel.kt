/*
 * Holds a nullable invoice repository, a status holder and a coupon list, all unset at
 * construction.
 */
package app.coupon

import androidx.lifecycle.ViewModel
import app.cart2.CartProduct
import app.cart.DaoHolder
import repository.InvoiceRepository

class CouponViewModel : ViewModel() {
    var repository: InvoiceRepository? = null
    var statusLiveData: DaoHolder<Any?>? = null
    var coupons: MutableList<CartProduct>? = null
}
