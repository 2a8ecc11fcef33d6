package `in`.soltazo.partnerconnect.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import `in`.soltazo.partnerconnect.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Coupons, payouts and the wallet, walked as a partner does. */
@RunWith(RobolectricTestRunner::class)
class CouponWalkTest {
    private val walker = Walker(print = false)
    private val debug = System.getProperty("walk.debug") != null

    @Before
    fun setUp() {
        startBackend()
        Backend.reset()
    }

    @After
    fun tearDown() = Backend.reset()

    private fun go(vararg steps: String) = steps.forEach { walker.step(it); if (debug) walker.show(it) }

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

    /** The partner stands in Pune (the device has a fix there) and logs in. */
    private fun login() {
        walker.launch()
        go("location:18.5204,73.8567=FC Road|Pune|Maharashtra|411004",
            "type:mobileET=9876543210", "click:loginButton", "type:pinET=1234", "click:loginButton")
    }

    private fun scan(code: String, first: Boolean) {
        if (first) go("click:actionScan") else go("scroll:scan_more_button", "click:scan_more_button")
        go("click:scanner_enter_code", "type:couponET=$code", "click:continue_button")
    }

    /** A push message from the server arrives, and the partner taps its notification. */
    private fun tapNotification(data: Map<String, String>) =
        go("push:" + data.entries.joinToString(",") { "${it.key}=${it.value}" }, "notification:tap", "wait:5000")

    @Test
    fun couponsRedeemedTogetherPayAndCreditAndCannotBeRedeemedAgain() {
        login()
        // Each verified coupon joins the list, the first seen by the scanner's camera, the second typed.
        go("click:actionScan", "scan:CASH100A1B2")
        scan("PTS250C3D4", first = false)
        assertEquals(listOf("CASH100A1B2", "PTS250C3D4"), texts("couponCode"))

        // Both are redeemed at once, to the chosen UPI id and the points balance.
        go("scroll:redeem_button", "click:redeem_button", "dialog:positive")
        assertEquals("Coupons redeemed: 250 points and Rs 100.00 credited.", text("message"))
        go("dialog:positive")

        // The wallet's coupon row opens that coupon's transaction.
        go("click:dashboardFragment", "scroll:payments_stats", "click:payments_stats")
        assertEquals("+250", text("order_history_points"))
        go("click:\"Coupon PTS250C3D4\"")
        assertEquals("Coupon code: PTS250C3D4", text("coupon_code"))

        // A redeemed coupon is refused when scanned again.
        go("back", "back")
        scan("PTS250C3D4", first = true)
        assertEquals("This coupon has already been redeemed.", text("message"))
    }

    @Test
    fun aSingleCouponAWithdrawalAndACashVoucherArePaidToTheChosenAccount() {
        Backend.store().section("client_settings").getAsJsonObject("redeemption_config").addProperty("mulltiCouponScan", false)
        login()
        // Without multi-coupon scan, a verified coupon opens its own redeem screen.
        scan("CASH50E5F6", first = true)
        assertEquals("Rs 50 cashback", text("title"))
        go("scroll:redeemButton", "click:redeemButton", "dialog:positive")
        assertEquals("Coupon redeemed: Rs 50.00 credited.", text("message"))
        go("dialog:positive")

        // Rs 500 of the Rs 2,500 wallet goes to the UPI id; the wallet shows what is left.
        go("click:dashboardFragment", "scroll:payments_stats", "click:payments_stats", "click:withdraw_balance", "type:amount_input=500",
            "click:continue_button", "scroll:redeemButton", "click:redeemButton", "dialog:positive")
        assertEquals("Rs 500.00 will be transferred to ravi.kumar@okaxis.", text("message_label"))
        go("click:continue_button", "scroll:payments_stats", "click:payments_stats")
        assertEquals("\u20b92,000", text("reward_balance"))

        // A cash voucher: 250 points buy Rs 250 paid to the chosen UPI id.
        go("back", "click:rewardCatalogueFragment", "scroll:down", "click:\"Cash Voucher Rs 250\"", "scroll:redeem_now_button", "click:redeem_now_button",
            "scroll:redeemButton", "click:redeemButton", "dialog:positive")
        assertEquals("Reward order RWO-2 placed successfully. Rs 250.00 will be transferred to ravi.kumar@okaxis.",
            text("message_label"))
        go("click:continue_button")
        assertEquals("950", text("stats_points_value"))
    }

    @Test
    fun aNotificationOpensThePayoutHistoryWithTheAppClosedAndALinkItsCoupon() {
        login()
        // With the app closed, a payout message opens the redemption history; a row opens its transaction.
        go("back", "back")
        tapNotification(mapOf("title" to "Payout", "body" to "Your payout is done", "action" to "partner_payout_success"))
        assertEquals(listOf("Coupon code: USED40L1M2"), texts("coupon_code"))
        go("click:\"Coupon code: USED40L1M2\"")
        assertEquals("#TXN-2026-0001", text("transaction_id"))

        // A tapped coupon link opens the running app, which verifies the coupon and lists it for redemption.
        go("intent:eaglecoats://coupon?coupon=PTS100G7H8", "wait:3000")
        assertEquals(listOf("PTS100G7H8"), texts("couponCode"))
    }
}
