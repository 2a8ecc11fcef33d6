package app.dialogs

import app.util2.LoaderDialogState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.LoginResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.activity.BrandingActivity

/**
 * Takes the profile the splash screen fetched: a good answer refreshes the saved profile and
 * settings and opens the dashboard; an error offers Retry or Exit; a 401 is left to
 * RestUtils.isAuthorized, which asks for a new login.
 */
class ProfileResultHandler(private val activity: BrandingActivity) : Function1<GenericResponse<*>?, Unit> {

    override fun invoke(response: GenericResponse<*>?) {
        LoaderDialogState.dismissLoader()
        if (response != null && !RestUtils.isAuthorized(activity, response)) {
            return
        }
        val model = response?.t as LoginResponse?
        if (response == null || response.errorStatus || model == null) {
            MaterialAlertDialogBuilder(activity, R.style.DialogTheme)
                .setMessage(response?.message ?: activity.getString(R.string.something_went_wrong_please_try_again))
                .setPositiveButton(activity.getString(R.string.retry), BrandingDialogListener(activity, 1))
                .setNegativeButton(activity.getString(R.string.exit), BrandingDialogListener(activity, 2))
                .setCancelable(false)
                .create()
                .show()
            return
        }
        MyApplication.AppHelper.settings?.saveUserData(model.profileData)
        MyApplication.AppHelper.settings?.saveClientSettings(model.clientSettings)
        MyApplication.AppHelper.settings?.saveClientAppSettings(model.clientAppSettings)
        activity.proceed()
    }
}
