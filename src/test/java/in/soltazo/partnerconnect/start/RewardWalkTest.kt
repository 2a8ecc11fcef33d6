package `in`.soltazo.partnerconnect.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.google.gson.JsonPrimitive
import `in`.soltazo.partnerconnect.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Reward catalogue, reward orders and the wallet, walked as a partner does. */
@RunWith(RobolectricTestRunner::class)
class RewardWalkTest {
    private val walker = Walker(print = false)

    @Before
    fun setUp() {
        startBackend()
        Backend.reset()
    }

    @After
    fun tearDown() = Backend.reset()

    private fun text(id: String) = (walker.view(id) as TextView).text.toString()

    /** The texts of every view with this id on screen, top to bottom (the rows of a list). */
    private fun texts(id: String): List<String> {
        val found = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view.id != View.NO_ID && view is TextView &&
                view.resources.getResourceEntryName(view.id) == id) found.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(walker.current()!!.window.decorView)
        return found
    }

    private fun login() {
        walker.launch()
        for (step in listOf("type:mobileET=9876543210", "click:loginButton", "type:pinET=1234", "click:loginButton")) walker.step(step)
    }

    @Test
    fun aGiftOrderTakesItsPointsAndShowsInTheHistoryAndTheWallet() {
        login()
        walker.step("click:rewardCatalogueFragment")
        walker.step("click:\"Steel Water Bottle\"")
        // Minus stops at the item's minimum quantity.
        walker.step("click:product_remove")
        assertEquals("1", text("product_qty"))
        assertEquals("Minimum limit reached for this product", ShadowToast.getTextOfLatestToast().toString())
        walker.step("click:product_add")
        walker.step("scroll:redeem_now_button")
        walker.step("click:redeem_now_button")
        walker.step("dialog:positive")
        assertEquals("Gift order for 600 reward points has been placed successfully.", text("message_label"))
        walker.step("click:continue_button")
        assertEquals("600", text("stats_points_value"))

        // 3 x 300 points is more than the 600 left: the server refuses and nothing is placed.
        walker.step("click:rewardCatalogueFragment")
        walker.step("click:\"Steel Water Bottle\"")
        walker.step("click:product_add")
        walker.step("click:product_add")
        walker.step("scroll:redeem_now_button")
        walker.step("click:redeem_now_button")
        walker.step("dialog:positive")
        assertEquals("You do not have enough reward points.", text("message"))
        walker.step("dialog:positive")

        // The new order heads the history; after its detail, a date range of today alone
        // still reaches the server and leaves out the older order.
        walker.step("back")
        walker.step("menu:history_menu")
        assertEquals(listOf("Order ID: RWO-2", "Order ID: RWO-1"), texts("reward_history_id"))
        walker.step("click:\"Order ID: RWO-2\"")
        assertEquals("#RWO-2", text("single_order_id_label"))
        walker.step("back")
        walker.step("menu:date_range_menu")
        walker.step("dialog:positive")
        assertEquals(listOf("Order ID: RWO-2"), texts("reward_history_id"))

        // Back on the dashboard, the wallet lists the debit, signed once.
        walker.step("back")
        walker.step("back")
        walker.step("scroll:payments_stats")
        walker.step("click:payments_stats")
        assertEquals("Reward order RWO-2", text("order_history_title"))
        assertEquals("-600", text("order_history_points"))
    }

    /** The wallet's balance summary, open while the screen is re-created (a rotation), closes instead of ending the app. */
    @Test
    fun theWalletsBalanceSummaryClosesWhenTheScreenIsRecreated() {
        Backend.setClientSetting("coupon_cash_module", JsonPrimitive(0))
        login()
        walker.step("click:menu_image_view_text")
        walker.step("click:reward_balance_title")
        assertEquals("Balance Summary", text("progress_dialog_title"))
        walker.current()!!.recreate()
        walker.step("wait")
        assertNull(walker.view("progress_dialog_title"))
        assertEquals("Wallet balance", text("reward_balance_title"))
    }
}
