/*
 * Walks the app as a partner with string steps handed to a Walker ("type:", "click:", "menu:",
 * "scroll:", "back"), then checks the dashboard's toolbar menu and title, the bottom navigation
 * and which fragment the nav host shows. Each test makes its own Walker. Two tests log in first
 * with the same mobile and PIN. The language and PIN tests stay on the login screens.
 */
package `in`.soltazo.partnerconnect.start

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.Backend
import com.google.android.material.textfield.TextInputLayout
import `in`.soltazo.partnerconnect.startBackend
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity
import `in`.soltazo.partnerconnect.ui.fragments.dash.contactUs.ContactUsFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.coupon.RedemptionHistoryFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.promo.PromotionFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.promo_detail.PromotionDetailsFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.zoom.ZoomImageFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.transaction.PelriRaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The dashboard's chrome, the language choice and the PIN checks, walked as a partner does. */
@RunWith(RobolectricTestRunner::class)
class DashboardWalkTest {
    @Before
    fun setUp() {
        startBackend()
        Backend.setServerStatus(false, null)
        // Both answers are fixed before each test, so every launch meets the same backend state.
        Backend.setAppUpgrade(210020205, false, false, "", 0)
    }

    /**
     * Casts whatever view the walker finds under that id name. A view that is not a TextView, or
     * no view at all, ends the test with an exception rather than a failed assertion.
     */
    private fun text(walker: Walker, id: String) = (walker.view(id) as TextView).text.toString()

    /**
     * The same loginButton is clicked twice, once after the mobile number and once after the PIN,
     * so these steps must keep this order.
     */
    private fun logIn(walker: Walker) {
        walker.launch()
        walker.step("type:mobileET=9876543210")
        walker.step("click:loginButton")
        walker.step("type:pinET=1234")
        walker.step("click:loginButton")
    }

    private fun dashboard(walker: Walker) = walker.current() as DashboardActivity

    /**
     * Takes the first of the nav host's child fragments. The !! throws if the host is missing, and
     * first() throws if the host holds no fragment.
     */
    private fun screen(walker: Walker): Fragment =
        dashboard(walker).supportFragmentManager.findFragmentById(R.id.nav_main_fragment)!!
            .childFragmentManager.fragments.first()

    @Test
    fun toolbarMenuOffersItsItemsAndTheyReachTheirScreens() {
        val walker = Walker(print = false)
        logIn(walker)
        val toolbar = dashboard(walker).binding.mainToolbar
        val menu = toolbar.menu
        // Each of these six items must be visible. The resource entry name is the assertion
        // message, so a failure names the hidden item, for example "menu_wallet".
        for (id in listOf(R.id.searchProductFragment, R.id.menu_wallet, R.id.action_logout,
                R.id.action_change_language, R.id.action_contact_us, R.id.app_logo)) {
            assertTrue(dashboard(walker).resources.getResourceEntryName(id), menu.findItem(id).isVisible)
        }
        assertFalse(menu.findItem(R.id.settingsFragment).isVisible)
        // The home screen is titled with the client's name.
        assertEquals("Demo Paints Pvt Ltd", toolbar.title.toString())

        walker.step("menu:action_contact_us")
        assertTrue(screen(walker) is ContactUsFragment)
        assertEquals("Contact Us", toolbar.title.toString())
        // On the contact screen the bottom navigation must be GONE, not merely invisible.
        assertEquals(View.GONE, dashboard(walker).binding.bottomNav.visibility)
        walker.step("back")

        // Back on home, this view opens PelriRaFragment, whose toolbar then offers history_menu as
        // the way into RedemptionHistoryFragment.
        walker.step("click:menu_image_view_text")
        assertTrue(screen(walker) is PelriRaFragment)
        assertTrue(toolbar.menu.findItem(R.id.history_menu).isVisible)
        walker.step("menu:history_menu")
        assertTrue(screen(walker) is RedemptionHistoryFragment)
    }

    @Test
    fun aHomeBannerLeadsThroughThePromotionsToTheirDetails() {
        val walker = Walker(print = false)
        logIn(walker)
        walker.step("click:banner_image")
        assertTrue(screen(walker) is PromotionFragment)
        // The promotions' loader has closed.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        // The partner swipes to the second promotion and opens it.
        walker.step("scroll:right")
        // After the swipe, the same banner_image id belongs to the second promotion, whose details
        // are titled "Festive Bonus".
        walker.step("click:banner_image")
        assertTrue(screen(walker) is PromotionDetailsFragment)
        assertEquals("Festive Bonus", text(walker, "promotion_detail_title_label"))
        walker.step("click:image_promotion")
        assertTrue(screen(walker) is ZoomImageFragment)
        walker.step("back")
        assertTrue(screen(walker) is PromotionDetailsFragment)
    }

    @Test
    fun choosingHindiShowsTheLoginInHindi() {
        val walker = Walker(print = false)
        walker.launch()
        // The language is chosen on the login screen before any login, and the choice is picked by
        // its visible Hindi label.
        walker.step("click:change_language")
        walker.step("click:\"हिंदी\"")
        assertEquals("स्वागत है", text(walker, "welcomeTxt"))
        assertEquals("जारी रखें", text(walker, "loginButton"))
    }

    @Test
    fun aShortPinIsToldOnThePinFieldAtLoginAndAtReset() {
        val walker = Walker(print = false)
        walker.launch()
        walker.step("type:mobileET=9876543210")
        walker.step("click:loginButton")
        walker.step("type:pinET=12")
        walker.step("click:loginButton")
        // A two-digit PIN puts the error on the PIN field only, and the mobile field keeps no
        // error.
        assertEquals("Enter a valid 4-digit PIN", (walker.view("til_pin") as TextInputLayout).error)
        assertNull((walker.view("til_mobile") as TextInputLayout).error)

        // The PIN reset screen reuses the ids pinET, loginButton and til_pin, and its PIN meets
        // the same four-digit rule.
        walker.step("click:forgotPassword")
        walker.step("type:otpET=@otp:9876543210")
        walker.step("type:pinET=12")
        walker.step("click:loginButton")
        assertEquals("Enter a valid 4-digit PIN", (walker.view("til_pin") as TextInputLayout).error)
    }
}
