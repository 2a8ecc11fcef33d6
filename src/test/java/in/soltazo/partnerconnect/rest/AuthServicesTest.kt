/*
 * Drives AuthServices' calls against the replacement backend from startBackend, with a bare
 * AppCompatActivity as context and lifecycle owner. Each call returns LiveData of a
 * GenericResponse, and answer() observes it while running the main looper until a reply lands.
 * After a login the test saves the profile as the login screen does. It then reads the token back
 * from the shared preferences and asks the backend whether that session is live.
 */
package `in`.soltazo.partnerconnect.rest

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import backend.Backend
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.request.GetOTPRequest
import `in`.soltazo.partnerconnect.rest.request.LoginRequest
import `in`.soltazo.partnerconnect.rest.response.LoginResponse
import `in`.soltazo.partnerconnect.rest.response.ValidateMobileResponse
import `in`.soltazo.partnerconnect.startBackend
import `in`.soltazo.partnerconnect.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Logging in through the app's AuthServices against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
class AuthServicesTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // The backend and the Wi-Fi network must be in place before the activity is built.
        startBackend()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun <T> answer(data: LiveData<GenericResponse<T>>): GenericResponse<T> {
        var reply: GenericResponse<T>? = null
        // setup() has started the activity, so this observer is active and receives the reply once
        // it is posted to the main thread.
        data.observe(activity) { reply = it }
        waitFor { reply != null }
        return reply!!
    }

    private fun login(mobile: String, pin: String) = answer(AuthServices.loginPartner(activity, LoginRequest().apply {
        mobileNumber = mobile
        password = pin
        version = "2.2.5"
    }))

    /**
     * Falls back to an empty string when no token was saved.
     */
    private fun token() = MyApplication.AppHelper.settings!!.mSharedPreferences.getString("auth_token", "")

    @Test
    fun aRegisteredMobileIsKnown() {
        val reply = answer(AuthServices.validatePartnerMobile(activity, GetOTPRequest().apply { mobileNumber = "9876543210" }))
        assertFalse(reply.errorStatus)
        assertEquals(1, (reply.t as ValidateMobileResponse).isRegistered)
    }

    @Test
    fun theRightPinLogsInAndAWrongOneIsRefused() {
        val wrong = login("9123456780", "0000")
        assertTrue(wrong.errorStatus)
        // Compared with the backend's stored pin_invalid message rather than a fixed string.
        assertEquals(Backend.store().message("pin_invalid", "Invalid PIN. Please try again."), wrong.message)

        val right = login("9123456780", "4321")
        assertFalse(right.errorStatus)
        // What the login screen's handler saves, the token in it included.
        MyApplication.AppHelper.settings!!.saveLogin((right.t as LoginResponse).profileData)
        // The token in the saved profile is the one the backend issued for this login.
        assertTrue(Backend.isSessionLive(token()))
    }

    @Test
    fun aRevokedTokenIsRefusedWith401() {
        val loggedIn = login("9876543210", "1234")
        MyApplication.AppHelper.settings!!.saveLogin((loggedIn.t as LoginResponse).profileData)
        val saved = token()!!
        // Ends every session of this mobile on the server while the app still holds the token.
        Backend.revokeSessions("9876543210")
        assertFalse(Backend.isSessionLive(saved))
        val reply = answer(AuthServices.updatetncStatus(activity))
        // The next authenticated call with the stale token reports the 401 in its errorResponse.
        assertEquals(401, reply.errorResponse!!.errorCode)
    }
}
