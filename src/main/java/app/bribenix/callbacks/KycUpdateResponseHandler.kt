/*
 * Handles a KYC update reply by dismissing the loader and showing exactly one message dialog on
 * the fragment.
 */
package app.bribenix.callbacks

import android.content.Context
import app.util2.LoaderDialogState.LoaderDialog
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment

class KycUpdateResponseHandler(
    private val context: Context,
    private val fragment: BribeNixFragment,
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        val response = obj as GenericResponse<*>?

        LoaderDialog.dismissLoader()

        // Only a non-null, authorized response reaches this block. An error status shows the
        // server's message or a generic one; otherwise the success text is shown with isKYCSubmit
        // set to true.
        response?.takeIf { RestUtils.isAuthorized(context, it) }?.also {
            if (it.errorStatus) {
                val message = it.message
                    ?: fragment.getString(R.string.something_went_wrong_please_try_again)
                fragment.showMessageDialog(message, false)
                return
            } else {
                val message = fragment.getString(R.string.kyc_updated_successfully)
                fragment.showMessageDialog(message, isKYCSubmit = true)
            }

        } ?: run {
            // Reached for a null or unauthorized response; a null response always gets the generic
            // message.
            val message = response?.message
                ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            fragment.showMessageDialog(message, false)
        }
    }

}
