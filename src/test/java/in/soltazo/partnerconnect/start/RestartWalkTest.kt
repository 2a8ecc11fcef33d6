/*
 * Restarting the app is checked by driving a Walker, with printing off, through login, network and
 * server steps. Each test first starts the backend with an unrestricted server status and an
 * upgrade setting with both flags false. The "restart" step ends every activity and starts the
 * launcher again, while preferences, database and server state are kept, so a login made before it
 * is still saved. The assertions read TextViews by id name from the window a person can reach, so
 * a shown dialog's message is found before the screen's views.
 */
package `in`.soltazo.partnerconnect.start

import android.widget.TextView
import backend.Backend
import `in`.soltazo.partnerconnect.startBackend
import `in`.soltazo.partnerconnect.ui.activity.auth.AuthActivity
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Starting the app again with a saved login and the network check, walked from the app's start. */
@RunWith(RobolectricTestRunner::class)
class RestartWalkTest {
    @Before
    fun setUp() {
        startBackend()
        // The server is not restricted, so the splash does not stop at a status dialog.
        Backend.setServerStatus(false, null)
        Backend.setAppUpgrade(210020205, false, false, "", 0)
    }

    /**
     * A view that is not found is null, and the cast to TextView then fails the test.
     */
    private fun text(walker: Walker, id: String) = (walker.view(id) as TextView).text.toString()

    private fun loggedIn(): Walker {
        val walker = Walker(print = false)
        walker.launch()
        // loginButton is clicked twice: once to submit the mobile number, and once after the PIN
        // is typed. Each step lets the app run for 1500 ms.
        for (step in listOf("type:mobileET=9876543210", "click:loginButton", "type:pinET=1234", "click:loginButton")) walker.step(step)
        return walker
    }

    @Test
    fun aSavedLoginLeadsFromTheSplashThroughTheProfileToTheDashboard() {
        val walker = loggedIn()
        walker.step("restart")
        assertTrue(walker.current() is DashboardActivity)
        assertEquals("1,200", text(walker, "stats_points_value"))
    }

    @Test
    fun aRevokedSessionAsksAtStartToLogInAgain() {
        val walker = loggedIn()
        // The backend drops this mobile's sessions, so the saved session is refused on the next
        // start.
        walker.step("server:revokeSessions=9876543210")
        walker.step("restart")
        assertEquals("Session expired. Please login again.", text(walker, "message"))
        walker.step("dialog:positive")
        assertTrue(walker.current() is AuthActivity)
    }

    @Test
    fun offlineTheSplashOffersRetryWhichLeadsOnOnceOnline() {
        val walker = Walker(print = false)
        walker.launch()
        // Wi-Fi is switched off before the restart, so the restarted splash finds no network.
        walker.step("network:off")
        walker.step("restart")
        assertEquals("Please enable data or Wi-Fi connection and try again", text(walker, "message"))
        walker.step("network:on")
        walker.step("dialog:positive")
        // "wait:3000" lets the looper run for 3000 ms, so the splash's delayed step runs after
        // Retry.
        walker.step("wait:3000")
        assertTrue(walker.current() is AuthActivity)
    }

    @Test
    fun offlineTheMobileCheckAsksForDataOrWifiAndGoesOnOnceOnline() {
        val walker = Walker(print = false)
        walker.launch()
        walker.step("type:mobileET=9876543210")
        walker.step("network:off")
        walker.step("click:loginButton")
        assertEquals("Please enable data or Wi-Fi connection", text(walker, "message"))
        walker.step("dialog:positive")
        // The dialog is closed while still offline; the next click repeats the check with the
        // network back.
        walker.step("network:on")
        walker.step("click:loginButton")
        assertEquals("Welcome Ravi Kumar", text(walker, "welcomeTxt"))
    }

    /** Offline, the mobile check's dialog goes with its screen: on the re-created screen (a rotation) the check tells it again. */
    @Test
    fun offlineTheMobileCheckTellsItAgainOnTheRecreatedScreen() {
        val walker = Walker(print = false)
        walker.launch()
        walker.step("type:mobileET=9876543210")
        walker.step("network:off")
        walker.step("click:loginButton")
        // After the re-creation, "wait" without a number lets the app run for the default 1500 ms.
        walker.current()!!.recreate()
        walker.step("wait")
        walker.step("click:loginButton")
        // The old screen's dialog is ended with that screen, so this message comes from the click
        // on the re-created one.
        assertEquals("Please enable data or Wi-Fi connection", text(walker, "message"))
        // The dialog shown is the re-created screen's own.
        assertSame(walker.current(), walker.activityOf(ShadowDialog.getLatestDialog().context))
    }
}
