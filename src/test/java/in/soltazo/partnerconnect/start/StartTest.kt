/*
 * The splash screen is driven here without a Walker. launch builds the manifest's launcher
 * activity with Robolectric and brings it up to resumed. runUntil advances the main looper in 200
 * ms steps until a condition holds, and fails after 15 s of wall-clock time. Nothing follows the
 * activities the app starts, so a test reads the next started intent itself and builds the next
 * activity. Dialogs are checked through ShadowDialog's latest dialog, and only while it is still
 * showing.
 */
package `in`.soltazo.partnerconnect.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import backend.Backend
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.activity.auth.AuthActivity
import `in`.soltazo.partnerconnect.ui.fragments.auth.login.LoginFragment
import `in`.soltazo.partnerconnect.startBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The app's start: the splash screen reads the config node and leads on, or stops the partner. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * This is the test's application; its shadow records each activity the app starts.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A fresh start: the preferences of an earlier test's application are not this one's.
        MyApplication.settings = null
        // The backend is started before its status and upgrade settings are changed.
        startBackend()
        Backend.setServerStatus(false, null)
        Backend.setAppUpgrade(210020205, false, false, "", 0)
    }

    /** Launches what the manifest names as the launcher, as the device would. */
    private fun launch(): Activity {
        // If the manifest names no launcher, this non-null assertion throws.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Lets the config read and the splash delays run until [done] holds. */
    private fun runUntil(done: () -> Boolean) {
        // The limit uses wall-clock time, because the config read depends on the server answering
        // in real time.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            // The looper's clock moves 200 ms per pass, so posted delays such as the splash's run.
            // The short sleep gives the server time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    /**
     * A dialog that has been dismissed counts as none.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun withNoSavedLoginTheSplashLeadsToTheLoginScreen() {
        val splash = launch()
        assertEquals("Version 2.2.5", splash.findViewById<TextView>(R.id.splash_version_label).text.toString())
        var next: Intent? = null
        // Reading nextStartedActivity takes the intent off the queue, so it is kept in next.
        runUntil { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(AuthActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)

        // The started intent is not followed automatically, so AuthActivity is built from it here.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, next).setup().get() as FragmentActivity
        // LoginFragment sits in the nav host's child fragment manager, not the activity's own.
        val host = auth.supportFragmentManager.findFragmentById(R.id.nav_auth_fragment)!!
        assertTrue(host.childFragmentManager.fragments.any { it is LoginFragment })
    }

    @Test
    fun aRestrictedServerShowsItsMessageAndOkCloses() {
        Backend.setServerStatus(true, "Service is under maintenance")
        val splash = launch()
        runUntil { dialog() != null }
        val shown = dialog() as AlertDialog
        assertEquals("Service is under maintenance", shown.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // After OK, the splash finishes and nothing else is started.
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aForcedUpgradeOffersNoWayToContinue() {
        // The first flag is true here, unlike in setUp.
        Backend.setAppUpgrade(210020300, true, false, "Please update the app", 0)
        launch()
        runUntil { dialog() != null }
        val shown = dialog() as AlertDialog
        assertEquals("Please update the app", shown.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(app.getString(R.string.upgrade), shown.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        // The hidden negative button leaves the user only the upgrade button.
        assertNotEquals(View.VISIBLE, shown.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        // Twenty seconds of looper time passes the splash delays, and still no screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
