/*
 * Processes the server reply to a profile image request for ProfileFragment. After dismissing the
 * loader, it stops with a toast on a null, unauthorized, error or empty reply. Otherwise the
 * returned image name is written into the view model's profile, saved through the app settings,
 * and the fragment rebinds its profile data.
 */
package app.profile

import android.content.Context
import app.util2.LoaderDialogState
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment

class ProfileImageCallback(
    private val context: Context,
    private val fragment: ProfileFragment
) : Function1<GenericResponse<*>?, Unit> {
    override fun invoke(response: GenericResponse<*>?) {
        LoaderDialogState.dismissLoader()
        if (response == null || !RestUtils.isAuthorized(context, response)) {
            try {
                AppUtils.showToast(response?.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return
        }
        if (response.errorStatus) {
            try {
                AppUtils.showToast(response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return
        }
        // The payload is expected to be the image name as a String, and any other type makes this
        // cast throw.
        val imageName: String? = response.t as String?
        if (imageName == null) {
            try {
                AppUtils.showToast(fragment.getString(R.string.no_data_found_camelcase))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return
        }
        fragment.viewModel.profile?.profileImage = imageName
        // With no profile loaded, nothing is stored or saved, yet bindProfileData still runs.
        fragment.viewModel.profile?.let { MyApplication.getSettings()?.saveUserData(it) }
        fragment.bindProfileData()
    }
}
