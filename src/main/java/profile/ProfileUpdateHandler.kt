/*
 * Observes the profile update call's result. The loader is dismissed first on every path; then
 * null, unauthorized, failed and successful responses are handled in that order.
 */
package profile

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import app.util2.LoaderDialogState.LoaderDialog
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.profile_update.UpdateProfileFragment

/**
 * Result of the profile update: shows the server message and, on success, leaves the screen.
 */
class ProfileUpdateHandler(private val context: Context, private val fragment: UpdateProfileFragment) :
    (GenericResponse<String>?) -> Unit {

    override fun invoke(response: GenericResponse<String>?) {
        LoaderDialog.dismissLoader()
        // A null response gets only the generic toast.
        if (response == null) {
            AppUtils.showToast(context.getString(R.string.something_went_wrong_please_try_again))
            return
        }
        // RestUtils decides authorization; when it returns false, nothing more is shown here.
        if (!RestUtils.isAuthorized(context, response)) return
        AppUtils.showToast(response.message ?: context.getString(R.string.something_went_wrong_please_try_again))
        // The toast above is shown on success and failure alike. Only a response with errorStatus
        // false closes the screen.
        if (!response.errorStatus) {
            try {
                NavHostFragment.findNavController(fragment).navigateUp()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
