package `in`.soltazo.partnerconnect.start

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.github.barteksc.pdfviewer.PDFView
import com.google.gson.JsonPrimitive
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.startBackend
import `in`.soltazo.partnerconnect.ui.fragments.dash.dashboard.DashboardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Orders walked from the app's start: placing one with its invoice photo, order history, an
 * order's comments, the late invoice of an order waiting for it, the invoice PDF. The partner's
 * client runs without coupon cash, so the wallet's history menu opens order history.
 */
@RunWith(RobolectricTestRunner::class)
class OrderWalkTest {
    private val walker = Walker(print = false)
    private val photo = File.createTempFile("invoice", ".png").apply {
        deleteOnExit()
        ImageIO.write(BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB), "png", this)
    }

    @Before
    fun setUp() {
        startBackend()
        Backend.setServerStatus(false, null)
        Backend.setAppUpgrade(210020205, false, false, "", 0)
        Backend.setOrderStatus(2, 2) // ORD-2 waits for its invoice, as seeded
        walker.launch()
        walker.step("server:setClientSetting=coupon_cash_module,0")
    }

    private fun login(mobile: String = "9876543210", pin: String = "1234") {
        for (step in listOf("type:mobileET=$mobile", "click:loginButton", "type:pinET=$pin", "click:loginButton")) walker.step(step)
    }

    @After
    fun tearDown() {
        Backend.setClientSetting("coupon_cash_module", com.google.gson.JsonPrimitive(1))
        Backend.store().partnerByMobile("9123456780").addProperty("has_accepted_tnc", 0)
    }

    private fun text(id: String) = (walker.view(id) as TextView).text.toString()

    private fun screen(): Fragment = (walker.current() as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_main_fragment)!!.childFragmentManager.fragments.last()

    private fun shown(id: String) = walker.view(id)?.let { it.isShown && it.getGlobalVisibleRect(Rect()) } ?: false

    /** The texts of every view on screen with this id (a list's rows). */
    private fun texts(id: String): List<String> {
        val activity = walker.current()!!
        val wanted = activity.resources.getIdentifier(id, "id", activity.packageName)
        fun collect(view: View): List<String> = (if (view.id == wanted && view.isShown) listOf((view as TextView).text.toString()) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { collect(group.getChildAt(it)) } } ?: emptyList())
        return collect(activity.window.decorView)
    }

    /** A placed order empties the cart, Continue leads home, history lists it once; its comments end their loader. */
    @Test
    fun aPlacedOrderEmptiesTheCartAndShowsOnceInOrderHistory() {
        login()
        for (step in listOf("scroll:card_catalogue", "click:card_catalogue", "click:\"Interior\"", "click:\"Classic Interior\"", "click:add_button",
            "click:cart_menu_image_view", "scroll:cart_submit_order_button", "click:cart_submit_order_button", "type:bill_no=INV-9001", "scroll:bill_date", "click:bill_date",
            "dialog:positive", "scroll:media_image", "click:media_image", "image:${photo.path}", "scroll:submit_order")) walker.step(step)
        assertTrue(shown("submit_order"))
        walker.step("click:submit_order")
        walker.step("dialog:positive")
        val placed = Regex("ORD-(\\d+)").find(text("message_label"))!!.groupValues[1]

        walker.step("click:continue_button")
        assertTrue(screen() is DashboardFragment)
        assertFalse(shown("cart_menu_badge_label"))

        walker.step("scroll:payments_stats")
        walker.step("click:payments_stats")
        walker.step("menu:history_menu")
        val rows = texts("order_history_id")
        assertEquals(listOf("Order ID: $placed"), rows.filter { it == "Order ID: $placed" })

        walker.step("click:\"Order ID: $placed\"")
        walker.step("menu:comments")
        assertNotEquals(true, ShadowDialog.getLatestDialog()?.isShowing)

        // Back in the history from the order, a date range of today alone leaves out the older orders.
        for (step in listOf("back", "menu:date_range_menu", "dialog:positive")) walker.step(step)
        assertEquals(listOf("Order ID: $placed"), texts("order_history_id"))
    }

    /** An order waiting for its invoice takes its photo and goes back to placed; a delivered order's bill shows its PDF and saves it. */
    @Test
    fun aLateInvoiceUpdatesItsOrderAndADeliveredOrdersBillShowsThePdf() {
        login()
        walker.step("scroll:payments_stats")
        walker.step("click:payments_stats")
        walker.step("menu:history_menu")
        walker.step("click:\"Order ID: 2\"")
        assertEquals("Invoice pending", text("single_order_status_label"))
        assertTrue(text("single_order_invoice_date_label").matches(Regex("\\d\\d \\S+, \\d{4}"))) // the invoice's day
        assertTrue(text("single_order_placed_label").contains(":")) // the moment it was placed
        assertFalse(shown("bill"))

        walker.step("scroll:media_image")
        walker.step("click:media_image")
        walker.step("image:${photo.path}")
        walker.step("scroll:update_invoice_button")
        walker.step("click:update_invoice_button")
        assertEquals("Placed", text("single_order_status_label"))
        assertFalse(shown("invoice_card"))
        val sent = Backend.store().find("orders", "id", 2).getAsJsonArray("invoice_imgs")
        assertTrue(sent.size() == 1 && (sent[0] as JsonPrimitive).asString.contains("invoice_"))

        walker.step("back")
        while ("Order ID: 1" !in texts("order_history_id")) walker.step("scroll:down")
        walker.step("click:\"Order ID: 1\"")
        walker.step("menu:bill")
        assertEquals(1, (walker.view("pdfView") as PDFView).pageCount)
        // Download: the partner picks where the files app saves it, and the invoice is written there.
        val saved = File.createTempFile("invoice", ".pdf").apply { deleteOnExit() }
        walker.step("menu:download_bill")
        walker.step("save:${saved.path}")
        assertTrue(saved.readText().startsWith("%PDF"))
    }

    /** A partner without orders reads so in the orders pane (the coupons pane has its own). */
    @Test
    fun anEmptyOrderHistorySaysSoInTheOrdersPane() {
        Backend.store().partnerByMobile("9123456780").addProperty("has_accepted_tnc", 1) // accepted on an earlier visit
        login("9123456780", "4321")
        walker.step("scroll:payments_stats")
        walker.step("click:payments_stats")
        walker.step("menu:history_menu")
        assertTrue(shown("error_msg"))
        assertEquals(listOf("No Data Found"), texts("error_msg"))
    }
}
