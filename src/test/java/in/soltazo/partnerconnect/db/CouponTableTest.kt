/*
 * Checks the coupon DAO on the app's real Room database with the same offMain and current()
 * helpers. getAll() sums the amounts of type 2 coupons and observeAll() sums those of type 1, each
 * in its own query. observeCount() delivers every row as a list, whose size is the count.
 */
package `in`.soltazo.partnerconnect.db

import app.cart2.CouponDetails
import `in`.soltazo.partnerconnect.app.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local coupon table that the multi-coupon scan fills, through the app's own database. */
@RunWith(RobolectricTestRunner::class)
class CouponTableTest {
    private lateinit var dao: app.cart.InvoiceDao

    @Before
    fun setUp() {
        dao = MyApplication.pcDatabase.invoiceDao()
        // Clears rows left by the other test in the shared database.
        offMain { dao.clearAll() }
    }

    private fun coupon(code: String, type: Int, amount: Double) = CouponDetails().apply {
        setCouponCode(code)
        setTitle("Coupon $code")
        setCouponType(type)
        setAmount(amount)
        setExpiryDate("2027-01-31")
        setAddedInCart("2026-12-15 10:00:00")
    }

    @Test
    fun sumsCashAndPointCouponsSeparately() {
        offMain { dao.insert(coupon("C50", 2, 50.0)) }
        offMain { dao.insert(coupon("C25", 2, 25.0)) }
        offMain { dao.insert(coupon("P10", 1, 10.0)) }

        // Type 2 only: 50 + 25 = 75. The type 1 coupon of 10 goes to the other sum.
        assertEquals(75.0, dao.getAll().current()!!, 0.0)
        assertEquals(10.0, dao.observeAll().current()!!, 0.0)
        assertEquals(3, dao.observeCount().current()!!.size)
    }

    @Test
    fun emptyTableSumsToNothingAndRemovedCouponsLeaveTheSum() {
        assertNull(dao.getAll().current())
        // insert returns the row's generated id, which deleteById takes.
        val uid = offMain { dao.insert(coupon("C40", 2, 40.0)) }
        offMain { dao.insert(coupon("C60", 2, 60.0)) }
        offMain { dao.deleteById(uid) }
        // With C40 deleted, only its 60 is left in the type 2 sum.
        assertEquals(60.0, dao.getAll().current()!!, 0.0)
        assertEquals("C60", offMain { dao.findByNumber("C60") }.getCouponCode())
        // Lookup by a deleted coupon's code gives null.
        assertNull(offMain { dao.findByNumber("C40") })
    }
}
