/*
 * Handles the OTP validation reply. It always dismisses the loader first, then shows a message and
 * stops on a null, unauthorized, failed or payload-less reply. Only a reply with a payload reports
 * success through the dialog's static callback and closes the dialog.
 */
package app.bottomsheet

import android.content.Context
import app.util2.LoaderDialogState.LoaderDialog
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import app.util3.AppUtils

class OtpVerifyCallback(
    private val context: Context,
    private val dialog: OtpVerificationDialog,
    private val mobileNumber: String
) : (GenericResponse<*>?) -> Unit {

    override fun invoke(rawResponse: GenericResponse<*>?) {
        val response = rawResponse
        LoaderDialog.dismissLoader()

        if (response == null || !RestUtils.isAuthorized(
                context,
                response
            )) {
            AppUtils.showMessage(response?.message
                    ?: dialog.getString(R.string.something_went_wrong_please_try_again))
            return
        }

        if (response.errorStatus) {
            AppUtils.showMessage(response.message
                    ?: dialog.getString(R.string.something_went_wrong_please_try_again))
            return
        }

        val payload = response.t
        if (payload == null) {
            AppUtils.showMessage(response.message
                    ?: dialog.getString(R.string.something_went_wrong_please_try_again))
            return
        }

        // A String payload is shown as it is; for any other payload the reply message is shown
        // with a trailing period.
        AppUtils.showMessage(
            if (payload is String) payload else "${response.message}."
        )

        // Reports the number as the dialog passed it, an empty second argument and true, before
        // dismissing the dialog.
        OtpVerificationDialog.otpVerifiedCallback?.onResult(mobileNumber, "", true)
        dialog.dismiss()
    }
}
