/*
 * Holds app-wide REST settings and the shared logout and 401 handling. doLogout asks the server to
 * log out and observes the answer on the calling activity; it then clears the saved session and
 * returns to the login screen. isAuthorized shows a re-login dialog whose button calls doLogout.
 * The two @JvmStatic helpers let Java code reach the same logout and callback paths.
 */
package `in`.soltazo.partnerconnect.rest.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.AuthServices
import `in`.soltazo.partnerconnect.rest.base.BaseResponse
import app.util2.LoaderDialogState.LoaderDialog
import app.util3.AppUtils

object RestUtils {
    fun getFirebaseDBPath(): String {
        return "eaglecoats_release"
    }

    /**
     * A pc.api.url system property, when set, replaces the built-in base URL; the property is read
     * again on every access.
     */
    val endPoint: String
        get() {
            return System.getProperty("pc.api.url") ?: "https://api-dc.backend.example/api/"
        }

    val apiKey: String
        get() = "YOUR_API_KEY"

    fun getYoutubeAPIKey(): String {
       return "YOUR_YOUTUBE_API_KEY".replace(":", "")
    }

    /**
     * context must be an AppCompatActivity, since it is cast both to observe the answer and to
     * finish. With handleResponse false, the session is cleared whatever the server answers. With
     * true, it is cleared only on a non-null answer without errorStatus; otherwise an error
     * message is shown and the user stays on the current screen.
     */
    fun doLogout(context: Context, handleResponse: Boolean = false) {
        val result = AuthServices.logoutPartner(context)
        result.observe(context as AppCompatActivity, { response ->
            LoaderDialog.dismissLoader()
            if (!handleResponse) {
                val settings = MyApplication.settings
                if (settings != null) {
                    settings.saveLogin(null)
                    settings.saveClientSettings(null)
                    settings.saveClientAppSettings(null)
                    // The fcm_updated flag is reset together with the saved login and client
                    // settings.
                    val editor = settings.mSharedPreferences.edit()
                    editor.putBoolean("fcm_updated", false)
                    editor.apply()
                }
                val activity = context as AppCompatActivity
                AppUtils.navigateToLogin(activity, activity, activity.intent.extras)
                activity.finish()
            } else {
                if (response != null) {
                    if (response.errorStatus) {
                        try {
                            // The server's message wins; the generic resource string fills in only
                            // when that message is null.
                            val errorMessage: String =
                                response.message
                                    ?: context.getString(R.string.something_went_wrong_please_try_again)
                            AppUtils.showErrorMessage(errorMessage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        val settings = MyApplication.settings
                        if (settings != null) {
                            settings.saveLogin(null)
                            settings.saveClientSettings(null)
                            settings.saveClientAppSettings(null)
                            val editor = settings.mSharedPreferences.edit()
                            editor.putBoolean("fcm_updated", false)
                            editor.apply()
                        }
                        val activity = context as AppCompatActivity
                        AppUtils.navigateToLogin(activity, activity, activity.intent.extras)
                        activity.finish()
                    }
                } else {
                    try {
                        val errorMessage: String =
                            context.getString(R.string.something_went_wrong_please_try_again)
                        AppUtils.showErrorMessage(errorMessage)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Returns true when the response or its errorResponse is null, and for every error code except
     * 401. For 401 it shows a non-cancelable dialog and returns false. The dialog's message is
     * response.message if that is non-empty, else errorResponse.errorMessage if that is non-empty,
     * else the generic authentication string.
     */
    fun isAuthorized(context: Context, response: BaseResponse?): Boolean {
        if (response?.errorResponse == null) {
            return true
        }
        if (response.errorResponse?.errorCode == 401) {
            val message: String
            if (!response.message.isNullOrEmpty()) {
                message = response.message ?: ""
            } else if (!response.errorResponse?.errorMessage.isNullOrEmpty()) {
                message = response.errorResponse?.errorMessage
                    ?: context.getString(R.string.authentication_failed_please_login_again)
            } else {
                message = context.getString(R.string.authentication_failed_please_login_again)
            }
            MaterialAlertDialogBuilder(context, R.style.DialogTheme)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.re_login)) { _, _ ->
                    doLogout(context)
                }
                .setNegativeButton("") { _, _ ->
                }
                .setCancelable(false)
                .create()
                .show()
            return false
        }
        return true
    }

    /** The re-login button of the 401 dialog (Java callers): logs out as isAuthorized's button does. */
    @JvmStatic
    fun handleDialogClick(context: Context, dialog: DialogInterface, which: Int) {
        // dialog and which are ignored; logout always runs without handling the server's answer.
        doLogout(context)
    }

    /** Hands an observed value to the wrapped observer function (Java callers). */
    @JvmStatic
    fun invokeCallback(callback: Function1<Any?, Unit>, value: Any?) {
        callback(value)
    }
}
