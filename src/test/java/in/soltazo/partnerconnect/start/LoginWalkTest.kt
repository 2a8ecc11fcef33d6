/*
 * One walk from launch. The mobile number and a click show a greeting with the partner's name. The
 * PIN and a second click on the same loginButton reach DashboardActivity, whose nav host must hold
 * a DashboardFragment showing the seeded points.
 */
package `in`.soltazo.partnerconnect.start

import android.widget.TextView
import backend.Backend
import `in`.soltazo.partnerconnect.startBackend
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity
import `in`.soltazo.partnerconnect.ui.fragments.dash.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Logging in from the app's start, as a partner does, and landing on the home dashboard. */
@RunWith(RobolectricTestRunner::class)
class LoginWalkTest {
    @Before
    fun setUp() {
        startBackend()
        Backend.setServerStatus(false, null)
        Backend.setAppUpgrade(210020205, false, false, "", 0)
    }

    private fun text(walker: Walker, id: String) = (walker.view(id) as TextView).text.toString()

    @Test
    fun mobileThenPinLeadsToTheDashboardWithThePartnersBalance() {
        val walker = Walker(print = false)
        walker.launch()
        walker.step("type:mobileET=9876543210")
        walker.step("click:loginButton")
        assertEquals("Welcome Ravi Kumar", text(walker, "welcomeTxt"))

        walker.step("type:pinET=1234")
        walker.step("click:loginButton")
        val dashboard = walker.current() as DashboardActivity
        val host = dashboard.supportFragmentManager.findFragmentById(`in`.soltazo.partnerconnect.eaglecoats.R.id.nav_main_fragment)!!
        // The test passes if any child fragment is a DashboardFragment, whatever its place in the
        // list.
        assertTrue(host.childFragmentManager.fragments.any { it is DashboardFragment })
        // The points value is shown with a thousands separator: "1,200", not "1200".
        assertEquals("1,200", text(walker, "stats_points_value"))
    }
}
