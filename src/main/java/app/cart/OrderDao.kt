package app.cart

import app.cart2.CartProduct
import m1.o

interface OrderDao : BaseDao<CartProduct> {
    fun getAll(): o

    fun observeAll(): o

    fun clearAll()

    /**
     * Returns null when no CartProduct matches the given number.
     */
    fun findByNumber(number: String): CartProduct?
}
