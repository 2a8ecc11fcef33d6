package app.cart

import app.cart2.CouponDetails
import m1.o

interface InvoiceDao : BaseDao<CouponDetails> {
    fun getAll(): o

    fun observeAll(): o

    fun clearAll()

    /**
     * Removes by id alone, unlike the entity-based delete from BaseDao.
     */
    fun deleteById(orderId: Long)

    fun observeCount(): o

    fun findByNumber(orderId: String): CouponDetails
}
