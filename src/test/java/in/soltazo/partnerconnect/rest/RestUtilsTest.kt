/*
 * Tests RestUtils.isAuthorized, which returns false and shows a dialog only for a reply whose
 * error code is 401. The dialog's message is picked in order. It is the reply's message if
 * non-empty, else the error's message, else the app's authentication_failed_please_login_again
 * string. Robolectric's ShadowDialog supplies the latest dialog to read the text from.
 */
package `in`.soltazo.partnerconnect.rest

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.BaseResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** RestUtils.isAuthorized: which replies count as a lost session, and what the partner is told. */
@RunWith(RobolectricTestRunner::class)
class RestUtilsTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own started activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Builds a reply whose code sits in errorResponse, with either message possibly null.
     */
    private fun reply(code: Int, message: String?, errorMessage: String?) = BaseResponse().apply {
        this.message = message
        errorResponse = ErrorResponse().apply {
            errorCode = code
            this.errorMessage = errorMessage
        }
    }

    private fun shownMessage(): String? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun repliesWithoutA401AreAuthorized() {
        assertTrue(RestUtils.isAuthorized(activity, BaseResponse()))
        // A null reply also counts as authorized.
        assertTrue(RestUtils.isAuthorized(activity, null))
        assertTrue(RestUtils.isAuthorized(activity, reply(500, "Server error", null)))
        // None of these replies opened a dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun a401AsksToLogInAgainWithTheBestMessage() {
        assertFalse(RestUtils.isAuthorized(activity, reply(401, "Session expired", "Token revoked")))
        assertEquals("Session expired", shownMessage())

        // An empty message counts as missing, so the error's message is shown instead.
        assertFalse(RestUtils.isAuthorized(activity, reply(401, "", "Token revoked")))
        assertEquals("Token revoked", shownMessage())

        assertFalse(RestUtils.isAuthorized(activity, reply(401, null, null)))
        // With both texts null, the fixed string resource is shown.
        assertEquals(activity.getString(R.string.authentication_failed_please_login_again), shownMessage())
    }
}
