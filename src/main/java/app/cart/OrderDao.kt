/*
 * Declares CartProduct access: an observable total, an observable mutable list, clearing, and a
 * nullable lookup by number.
 */
package app.cart

import app.cart2.CartProduct
import androidx.lifecycle.LiveData

interface OrderDao : BaseDao<CartProduct> {
    fun getAll(): LiveData<Double?>

    fun observeAll(): LiveData<MutableList<CartProduct>>

    fun clearAll()

    fun findByNumber(number: String): CartProduct?
}
