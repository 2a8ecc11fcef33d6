package `in`.soltazo.partnerconnect.start

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import backend.Backend
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.startBackend
import `in`.soltazo.partnerconnect.ui.activity.WebViewActivity
import `in`.soltazo.partnerconnect.ui.activity.auth.AuthActivity
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity
import `in`.soltazo.partnerconnect.ui.fragments.dash.dashboard.DashboardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The partner's account walked from the app's start: setting or resetting the PIN with an OTP,
 * signing up (4), accepting the T&C (7), contact us (34), logging out (35), a session expiring in use (36)
 * and the notification permission banner (39).
 */
@RunWith(RobolectricTestRunner::class)
class AccountWalkTest {
    private val walker = Walker(print = false)

    @Before
    fun setUp() {
        startBackend()
        // The seed again: these walks set PINs, accept terms, add a partner and end sessions.
        Backend.reset()
    }

    @After
    fun tearDown() = Backend.reset()

    private fun go(vararg steps: String) = steps.forEach { walker.step(it) }

    private fun text(id: String) = (walker.view(id) as TextView).text.toString()

    private fun login(mobile: String = "9876543210", pin: String = "1234") =
        go("type:mobileET=$mobile", "click:loginButton", "type:pinET=$pin", "click:loginButton")

    private fun screen(): Fragment = (walker.current() as DashboardActivity).supportFragmentManager
        .findFragmentById(R.id.nav_main_fragment)!!.childFragmentManager.fragments.first()

    private fun token() = MyApplication.getSettings()?.getString("auth_token").orEmpty()

    @Test
    fun aForgottenPinIsResetWithTheTextedOtpAndTheTermsAreAcceptedOnce() {
        walker.launch()
        // The new PIN is set with the OTP, and the partner logs in with it.
        go("type:mobileET=9123456780", "click:loginButton", "click:forgotPassword", "type:otpET=@otp:9123456780",
            "type:pinET=8642", "type:confirmPinET=8641", "click:loginButton")
        assertEquals(walker.view("pinET")!!.context.getString(R.string.pin_mismatch), (walker.view("til_pin") as TextInputLayout).error)
        go("type:pinET=8642", "type:confirmPinET=8642", "click:loginButton")
        assertEquals("PIN updated successfully. Please login again.", ShadowToast.getTextOfLatestToast())
        go("type:pinET=8642", "click:loginButton")
        assertTrue(screen() is DashboardFragment)

        // The blocking T&C dialog leads to the terms, whose acceptance reaches the server.
        assertEquals("Please read and accept the Terms & Conditions to continue.", text("message"))
        go("dialog:negative")
        assertTrue(walker.current() is WebViewActivity)
        go("click:tac_check_box", "back")
        assertNull(walker.view("message"))
        assertEquals(1, Backend.partner("9123456780")!!.get("has_accepted_tnc").asInt)
        go("restart")
        assertTrue(screen() is DashboardFragment)
        assertNull(walker.view("message"))
    }

    @Test
    fun aKnownPartnerWithoutAPinSetsOneWithTheTextedOtpAndReachesTheDashboard() {
        walker.launch()
        go("type:mobileET=9000000001", "click:loginButton")
        assertEquals("Set a new PIN", text("welcomeTxt2"))
        go("type:otpET=@otp:9000000001", "type:pinET=5555", "type:confirmPinET=5555", "click:loginButton")
        // The home screen greets the partner behind the T&C dialog that this partner still has to accept.
        assertEquals("Mr. Imran Shaikh", (screen() as DashboardFragment).binding.welcomeTxt2.text.toString())
        assertEquals("5555", Backend.partner("9000000001")!!.get("pin").asString)
    }

    @Test
    fun aNewPartnerSignsUpWithTypeAddressAndTermsAndReachesTheDashboard() {
        walker.launch()
        go("location:18.52,73.85=12 MG Road|Pune|Maharashtra|411001",
            "type:mobileET=9111111111", "click:loginButton", "click:spinner_type", "click:\"Painter\"",
            "type:nameET=Asha Patil", "click:radio_female", "type:passwordET=2468", "sms:9111111111",
            "scroll:addressET", "click:addressET", "click:confirm_location_button")
        assertEquals(Backend.lastOtp("9111111111"), text("otpET"))
        assertEquals("12 MG Road\nPune | Maharashtra | 411001", text("addressET"))
        go("scroll:tac_lt", "click:tac_lt", "click:tac_check_box", "back")
        go("scroll:signUpButton", "click:signUpButton")

        assertTrue(screen() is DashboardFragment)
        assertEquals("Mrs. Asha Patil", text("welcome_txt2"))
        // The Painter type's sign-up points; the terms accepted at sign-up ask nothing more.
        assertEquals("100", text("stats_points_value"))
        assertNull(walker.view("message"))
        val partner = Backend.partner("9111111111")!!
        assertEquals(listOf("1", "F", "Pune", "411001", "18.52,73.85", "1"),
            listOf("ptnr_type_id", "gender", "city", "zip", "geoloc", "has_accepted_tnc").map { partner.get(it).asString })
    }

    @Test
    fun contactUsShowsTheCompanyAndLogoutFromToolbarOrProfileEndsTheSession() {
        walker.launch()
        login()
        // The logo opens the first contact's details.
        go("click:app_logo")
        assertEquals(listOf("Demo Paints Pvt Ltd", "support@demopaints.example", "18001234567\n020-12345678", "https://demopaints.example"),
            listOf("title_tv", "email_id_tv", "phone_no_tv", "website_tv").map(::text))

        // The toolbar's logout, confirmed, ends the session on the server and opens the login.
        val first = token()
        go("back", "menu:action_logout", "dialog:positive")
        assertTrue(walker.current() is AuthActivity)
        assertFalse(Backend.isSessionLive(first))

        // The profile's logout does the same, and the next start asks for the login.
        login()
        val second = token()
        go("click:profileFragment", "scroll:btn_logout", "click:btn_logout", "dialog:positive")
        assertTrue(walker.current() is AuthActivity)
        assertFalse(Backend.isSessionLive(second))
        go("restart")
        assertTrue(walker.current() is AuthActivity)
    }

    @Test
    fun theNotificationBannerLeadsToSettingsAndAnExpiredSessionAsksToLogInAgain() {
        walker.launch()
        // With the app's notifications off, the home screen asks for them; Grant opens the app's settings.
        go("notifications:off")
        login()
        assertTrue(walker.view("cons_permission")!!.isShown)
        go("click:button_grant")
        assertEquals(Lifecycle.State.CREATED, (walker.current() as DashboardActivity).lifecycle.currentState)
        go("notifications:on", "back")
        assertEquals(View.GONE, walker.view("cons_permission")!!.visibility)

        // The session ends on the server; the next call asks to log in again.
        go("server:revokeSessions=9876543210", "click:profileFragment")
        assertEquals("Session expired. Please login again.", text("message"))
        go("dialog:positive")
        assertTrue(walker.current() is AuthActivity)
        assertEquals("", token())
    }
}
