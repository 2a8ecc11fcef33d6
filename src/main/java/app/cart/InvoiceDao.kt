/*
 * Declares queries over CouponDetails: two observable nullable Double values, an observable list,
 * clearing, deletion by id and lookup by number.
 */
package app.cart

import app.cart2.CouponDetails
import androidx.lifecycle.LiveData

interface InvoiceDao : BaseDao<CouponDetails> {
    fun getAll(): LiveData<Double?>

    fun observeAll(): LiveData<Double?>

    fun clearAll()

    fun deleteById(orderId: Long)

    fun observeCount(): LiveData<List<CouponDetails>>

    fun findByNumber(orderId: String): CouponDetails
}
