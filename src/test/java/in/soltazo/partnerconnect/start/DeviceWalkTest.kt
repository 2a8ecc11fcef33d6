/*
 * Checks work tied to the device's services. An "sms:" step fills the PIN reset's OTP field, login
 * stores the push token on the backend and subscribes its topics, and a tapped payout push opens
 * RedemptionHistoryFragment. setUp fixes the backend's server-status and app-upgrade answers. The
 * login helper types the mobile and the PIN through the same loginButton.
 */
package `in`.soltazo.partnerconnect.start

import android.widget.TextView
import backend.Backend
import firebasecloud.TopicRegistrationsShadow
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.startBackend
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.coupon.RedemptionHistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs the device's services carry: the OTP SMS read for the partner, the push token, a push tapped. */
@RunWith(RobolectricTestRunner::class)
class DeviceWalkTest {
    @Before
    fun setUp() {
        startBackend()
        Backend.setServerStatus(false, null)
        Backend.setAppUpgrade(210020205, false, false, "", 0)
    }

    private fun login(walker: Walker) {
        walker.launch()
        for (step in listOf("type:mobileET=9876543210", "click:loginButton", "type:pinET=1234", "click:loginButton")) walker.step(step)
    }

    @Test
    fun theOtpSmsFillsTheOtpFieldOfThePinReset() {
        val walker = Walker(print = false)
        walker.launch()
        walker.step("type:mobileET=9876543210")
        walker.step("click:loginButton")
        walker.step("click:forgotPassword")
        // The OTP read from the SMS must equal the last one the backend issued for the same
        // number.
        walker.step("sms:9876543210")
        assertEquals(Backend.lastOtp("9876543210"), (walker.view("otpET") as TextView).text.toString())
    }

    @Test
    fun afterLoginTheBackendHoldsTheDevicesPushTokenAndThePartnersTopicsAreSubscribed() {
        val walker = Walker(print = false)
        login(walker)
        walker.step("wait")
        // orEmpty turns a missing token into "", so the blank check fails instead of throwing.
        val token = MyApplication.getSettings()!!.getString("fcm_token").orEmpty()
        assertTrue(token.isNotBlank())
        assertEquals(token, Backend.partner("9876543210").get("fcm_token").asString)
        // The seed's client; the partner is of type 1. A token starts with its app instance's id.
        val client = "c1f0e2d4-5a6b-4c7d-8e9f-000000000001"
        // Topics are looked up by the part of the token before its first colon: a token "abc:xyz"
        // is looked up as "abc". The set must match exactly: two topics built from the client id
        // and one fixed topic.
        assertEquals(setOf("${client}_1_notifications", "${client}_notifications", "pc_noti_updates"), TopicRegistrationsShadow.topics(token.substringBefore(':')))
    }

    @Test
    fun tappingAPayoutPushOpensTheRedemptionHistory() {
        val walker = Walker(print = false)
        login(walker)
        walker.step("push:title=Payout,body=Your payout was sent,action=partner_payout_success")
        walker.step("notification:tap")
        val dashboard = walker.current() as DashboardActivity
        val host = dashboard.supportFragmentManager.findFragmentById(`in`.soltazo.partnerconnect.eaglecoats.R.id.nav_main_fragment)!!
        // The test passes if any child is a visible RedemptionHistoryFragment, wherever it sits in
        // the list.
        assertTrue(host.childFragmentManager.fragments.any { it is RedemptionHistoryFragment && it.isVisible })
    }
}
