/*
 * Handles the server's reply to a KYC comment. It always hides the loader first. On failure it
 * shows an error; otherwise it shows the server's message and tells the sheet to close.
 */
package app.kyc

import android.content.Context
import app.util2.LoaderDialogState.LoaderDialog
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils

/** Result of adding a KYC comment from KycLogBottomSheet. */
class KycSubmitResponseHandler(
    private val context: Context,
    private val sheet: KycLogBottomSheet
) : (GenericResponse<*>?) -> Unit {
    override fun invoke(response: GenericResponse<*>?) {
        LoaderDialog.dismissLoader()
        // A null reply, an unauthorized reply and one flagged errorStatus all count as failure.
        // The server's message is preferred, with a generic text when it is null.
        if (response == null || !RestUtils.isAuthorized(context, response) || response.errorStatus) {
            AppUtils.showMessage(
                response?.message ?: context.getString(R.string.something_went_wrong_please_try_again)
            )
            return
        }
        response.message?.let { AppUtils.showMessage(it) }
        sheet.onLogAdded()
    }
}
