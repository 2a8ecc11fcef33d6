/*
 * Handles the login response: it hides the loader and shows a message on every failure path. On
 * success it saves the profile and both client settings objects, then calls
 * LoginFragment.onLoginSuccess.
 */
package app.login

import android.content.Context
import app.util3.AppUtils
import app.util2.LoaderDialogState
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.LoginResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.auth.login.LoginFragment

class LoginResultHandler(private val context: Context,private val dispatcher: LoginFragment) :
    Function1<GenericResponse<*>?, Unit> {

    override fun invoke(formData: GenericResponse<*>?) {
        // The loader is dismissed first, so it closes on every outcome, including a null response.
        LoaderDialogState.dismissLoader()
        if (formData != null && RestUtils.isAuthorized(context,formData)) {
            if (formData.errorStatus) {
                AppUtils.showMessage(formData.message?:dispatcher.getString(R.string.something_went_wrong_please_try_again))
                return
            }
            // The as-cast to LoginResponse? throws if t holds another type, and a null t leads to
            // the failure message.
            val model= formData.t as LoginResponse?
            if (model != null && model.profileData.accessToken.isNotEmpty()){
                // settings is nullable; if it is null, all three saves are skipped but
                // onLoginSuccess still runs.
                MyApplication.settings?.saveLogin(model.profileData)
                MyApplication.settings?.saveClientSettings(model.clientSettings)
                MyApplication.settings?.saveClientAppSettings(model.clientAppSettings)
                LoginFragment.onLoginSuccess(dispatcher)

            }else{
                AppUtils.showMessage(formData.message?:dispatcher.getString(R.string.something_went_wrong_please_try_again))
            }
        } else {
            AppUtils.showMessage(formData?.message?:dispatcher.getString(R.string.something_went_wrong_please_try_again))
        }
    }
}
