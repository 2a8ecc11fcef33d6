package repository

import androidx.lifecycle.LiveData
import app.cart.InvoiceDao
import app.cart2.CouponDetails

/**
 * Wraps the scanned-coupon table (InvoiceDao) for the dashboard and the multi-coupon redeem
 * screen.
 */
class InvoiceRepository(val invoiceDao: InvoiceDao) {

    val dao: InvoiceDao
        get() = invoiceDao

    /** Sum of the cash (type 2) coupons. */
    fun getAll(): LiveData<Double?> = invoiceDao.getAll()

    /** Every scanned coupon. */
    fun observeAll(): LiveData<List<CouponDetails>> = invoiceDao.observeCount()

    /** Sum of the points (type 1) coupons. */
    fun getTotalPoints(): LiveData<Double?> = invoiceDao.observeAll()

    fun deleteById(uid: Long) = invoiceDao.deleteById(uid)
}
