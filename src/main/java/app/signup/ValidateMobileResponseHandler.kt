/*
 * Handles the reply to an OTP request made through validatePartnerMobile. It first dismisses the
 * loader. On success it shows the server message and starts the fragment's resend timer. Otherwise
 * it shows the server message, or a generic retry text when there is none. Failure covers a null
 * response, one that RestUtils.isAuthorized rejects, a set errorStatus, or a null payload.
 */
package app.signup

import android.content.Context
import app.util2.LoaderDialogState
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.ValidateMobileResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment

class ValidateMobileResponseHandler (val context:Context, val fragment: SignupFragment) : Function1<GenericResponse<ValidateMobileResponse>?, Unit> {
    override fun invoke(response: GenericResponse<ValidateMobileResponse>?) {

        LoaderDialogState.LoaderDialog.dismissLoader()
        // The null check comes first, so isAuthorized never receives a null response.
        if (response != null && RestUtils.isAuthorized(context, response)) {
            if(response.errorStatus) {
                AppUtils.showMessage(response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
            } else {
                if(response.t==null)
                    AppUtils.showMessage(response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
                else {
                    // On success the server message is passed through as is, even when it is null.
                    AppUtils.showMessage(response.message)
                    fragment.startResendTimer()
                }
            }
        }  else  {
            AppUtils.showMessage(response?.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))

        }
    }
}
