/*
 * Handles the send-OTP response. After hiding the loader, it shows the server's text or a default
 * and moves the view model to step 3; on failure it shows the error message.
 */
package app.login

import android.content.Context
import app.util3.AppUtils
import app.util2.LoaderDialogState
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.auth.login.LoginFragment

class OtpSentHandler(private val context: Context,private val fragment: LoginFragment) :
    Function1<GenericResponse<*>?, Unit> {

    override fun invoke(formData: GenericResponse<*>?) {
        LoaderDialogState.dismissLoader()
        if (formData != null && RestUtils.isAuthorized(context,formData)) {
            if(formData.errorStatus) {
                AppUtils.showMessage(
                    formData.message ?: fragment.getString(
                        R.string.something_went_wrong_please_try_again
                    )
                )
                return
            }
            // t is cast to String?; a null t falls back to otp_sent_to_entered_number, and a
            // non-string t throws.
            AppUtils.showMessage(formData.t as String? ?: fragment.getString(R.string.otp_sent_to_entered_number))
            // Step 3 shows the OTP and new PIN fields with the reset button.
            fragment.viewModel.setStep(3)
        } else {
            AppUtils.showMessage(
                formData?.message ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            )
        }
    }
}
