/*
 * Checks the cart DAO against the app's real Room database. Rows are inserted, changed and deleted
 * off the main thread through offMain, and the LiveData queries are read with current(). getAll()
 * yields the sum of quantity times reward points over all rows, not a price total, and gives null
 * when the table is empty. observeAll() yields the rows themselves.
 */
package `in`.soltazo.partnerconnect.db

import app.cart.OrderDao
import app.cart2.CartProduct
import `in`.soltazo.partnerconnect.app.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cart table behind the catalogue and the cart screen, through the app's own database. */
@RunWith(RobolectricTestRunner::class)
class CartTableTest {
    private lateinit var dao: OrderDao

    @Before
    fun setUp() {
        dao = MyApplication.pcDatabase.orderDao()
        // Both tests share the one app database, so each starts from an empty table.
        offMain { dao.clearAll() }
    }

    /**
     * Every row has the same price of 100.0, so the totals below depend only on qty and points.
     */
    private fun product(sku: String, qty: Double, points: Int) = CartProduct().apply {
        setSkuId(sku)
        setProductId(sku.hashCode())
        setProductName("Paint $sku")
        setQty(qty)
        setRewardPoints(points)
        setPrice(100.0)
    }

    @Test
    fun addChangeRemoveAndTotal() {
        offMain { dao.insert(product("SKU-1", 2.0, 10)) }
        offMain { dao.insert(product("SKU-2", 3.0, 5)) }
        // 2 × 10 + 3 × 5 = 35.
        assertEquals(35.0, dao.getAll().current()!!, 0.0)
        assertEquals(2, dao.observeAll().current()!!.size)

        val first = offMain { dao.findByNumber("SKU-1") }!!
        first.setQty(4.0)
        assertEquals(1, offMain { dao.update(first) })
        // After the update SKU-1 gives 4 × 10, so 40 + 15 = 55.
        assertEquals(55.0, dao.getAll().current()!!, 0.0)
        assertEquals(4.0, offMain { dao.findByNumber("SKU-1") }!!.getRoundedQty(), 0.0)

        assertEquals(1, offMain { dao.delete(dao.findByNumber("SKU-2")!!) })
        assertNull(offMain { dao.findByNumber("SKU-2") })
        // With SKU-2 gone, only SKU-1's 4 × 10 = 40 remains.
        assertEquals(40.0, dao.getAll().current()!!, 0.0)
    }

    @Test
    fun clearEmptiesTheCart() {
        offMain { dao.insert(product("SKU-3", 1.0, 7)) }
        offMain { dao.clearAll() }
        assertTrue(dao.observeAll().current()!!.isEmpty())
        // A sum over no rows comes back null, not 0.
        assertNull(dao.getAll().current())
    }
}
