/*
 * Handles the response to the reset request sent in states 3 and 4 of LoginClickListener. It first
 * dismisses the loader, then shows a message and stops if the response is null, fails
 * RestUtils.isAuthorized, has errorStatus set, or has no payload in t. Each failure message uses
 * the server's message when one is present, else a generic string. On success it acts on the
 * current viewModel.state: in state 3 it shows a message and moves to state 2, the PIN login
 * state.
 */
package app.login

import android.content.Context
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.LoginResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.auth.login.LoginFragment
import app.util2.LoaderDialogState
import app.util3.AppUtils

class LoginResponseCallback(val context: Context, val fragment: LoginFragment) : (GenericResponse<LoginResponse?>?) -> Unit {
    override fun invoke(genericResponse: GenericResponse<LoginResponse?>?) {
        LoaderDialogState.LoaderDialog.dismissLoader()

        if (genericResponse == null || !RestUtils.isAuthorized(context, genericResponse)) {
            val message = genericResponse?.message ?: fragment.getString(R.string.something_went_wrong_please_try_again)

            AppUtils.showMessage(message)

            return
        }

        // errorStatus is checked only after authorization, so an unauthorized response never
        // reaches this branch.
        if (genericResponse.errorStatus) {
            val message = genericResponse.message ?: fragment.getString(R.string.something_went_wrong_please_try_again)

            AppUtils.showMessage(message)

            return
        }

        val loginResponse = genericResponse.t

        if (loginResponse == null) {
            val message = genericResponse.message ?: fragment.getString(R.string.something_went_wrong_please_try_again)

            AppUtils.showMessage(message)

            return
        }

        if (fragment.viewModel.state == 3) {
            val message = genericResponse.message ?: fragment.getString(R.string.pin_updated_please_login_again)

            AppUtils.showMessage(message)

            fragment.viewModel.state = 2
        } else if (fragment.viewModel.state == 4) {
            // If getSettings() returns null, the safe calls skip all three saves but navigation
            // home still runs; in states other than 3 and 4 nothing follows the loader dismissal.
            MyApplication.getSettings()?.saveLogin(loginResponse.profileData)
            MyApplication.getSettings()?.saveClientSettings(loginResponse.clientSettings)
            MyApplication.getSettings()?.saveClientAppSettings(loginResponse.clientAppSettings)

            LoginFragment.navigateHome(fragment)
        }
    }

}
