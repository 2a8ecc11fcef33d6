/*
 * Handles the reply to the create-partner-account call as an observer callback. It first dismisses
 * the loader. On success it stores the profile, the client settings and the client app settings,
 * then hands over to the home screen. On failure it shows the server message, or a generic retry
 * text when there is none. Failure covers a null response, one that RestUtils.isAuthorized
 * rejects, a set errorStatus, or a missing payload.
 */
package app.signup

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.util2.LoaderDialogState
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.LoginResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment

class LoginResponseHandler(val context:Context, val fragment: SignupFragment) :
    Function1<GenericResponse<LoginResponse?>?, Unit> {
    override fun invoke(response: GenericResponse<LoginResponse?>?) {
        LoaderDialogState.LoaderDialog.dismissLoader()

        // The null check comes first, so isAuthorized never receives a null response.
        if (response != null && RestUtils.isAuthorized(context, response)) {
            if(response.errorStatus) {
                AppUtils.showMessage(response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
            } else {
                // A null payload t falls through to the run block below, which reports it like an
                // error. The host context is then cast to AppCompatActivity, so any other kind of
                // context would throw.
                response.t?.let { it->
                    MyApplication.AppHelper.settings?.saveLogin(it.profileData)
                    MyApplication.AppHelper.settings?.saveClientSettings(it.clientSettings)
                    MyApplication.AppHelper.settings?.saveClientAppSettings(it.clientAppSettings)
                    LoaderDialogState.LoaderDialog.dismissLoader()
                    (fragment.context as AppCompatActivity).let { a ->
                        AppUtils.openHome(
                            a,
                            a,
                            a.intent.extras
                        )
                        // Finishing the activity after openHome removes the sign-up screen, so
                        // Back does not return to it.
                        a.finish()
                    }
                } ?: run {
                    AppUtils.showMessage(response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
                }

            }
        }  else  {
            // The safe call covers a null response, which also lands in this branch.
            AppUtils.showMessage(response?.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))

        }
    }
}
