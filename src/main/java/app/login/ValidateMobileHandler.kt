/*
 * Handles the mobile validation response and picks the next screen. After the loader is hidden, an
 * error or a missing body shows a message. A new user is sent to the signup destination with the
 * entered mobile and the partner types. A known user gets partnerName stored and moves to step 2
 * when isRegistered is 1, and to step 4 otherwise.
 */
package app.login

import android.content.Context
import android.os.Bundle
import app.util3.AppUtils
import app.util2.LoaderDialogState
import app.util3.StringUtils
import androidx.navigation.Navigation
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.ValidateMobileResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.auth.login.LoginFragment

class ValidateMobileHandler(private val context: Context,private val fragment: LoginFragment) :
    Function1<GenericResponse<*>?, Unit> {

    override fun invoke(formData: GenericResponse<*>?) {
        LoaderDialogState.dismissLoader()
        if (formData != null && RestUtils.isAuthorized(context,formData)) {

            if (formData.errorStatus) {
                AppUtils.showMessage( formData.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
                return
            }

            val response = formData.t as ValidateMobileResponse?
            if (response == null) {
                AppUtils.showMessage( formData.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
                return
            }

            if (response.isNewUser) {
                AppUtils.showMessage( fragment.getString(R.string.otp_sent_to_your_number))

                try {
                    // If the fragment has no view, nothing navigates, though the OTP message has
                    // already been shown.
                    fragment.view?.let { view ->
                        val navController = Navigation.findNavController(view)
                        // The number is read from the input field at this moment, not from the
                        // response.
                        val mobileNumber = StringUtils.textOf(fragment.binding?.mobileInput)
                        // A null partnerType becomes an empty array, so the bundle always carries
                        // the key.
                        val partnerTypes = response.partnerType ?: emptyArray()
                        val args = Bundle().apply {
                            putString("mobile", mobileNumber)
                            putParcelableArray("partnerTypes", partnerTypes)
                        }
                        navController.navigate(R.id.toSignupFragment, args, null)
                    }
                } catch (e: Exception) {
                    // A navigation failure is only printed; no step change follows.
                    e.printStackTrace()
                }
            } else {
                // Set before setStep, since steps 2 to 4 put partnerName into the title.
                fragment.viewModel.partnerName = response.partnerName
                when (response.isRegistered) {
                    1 -> {
                        AppUtils.showMessage( fragment.getString(R.string.enter_your_pin_to_continue))
                        fragment.viewModel.setStep(2)
                    }

                    else -> {
                        AppUtils.showMessage( fragment.getString(R.string.enter_otp_and_new_pin_to_continue))
                        // Any isRegistered other than 1, for example 0, leads to step 4: OTP plus
                        // a new PIN with the set_pin button.
                        fragment.viewModel.setStep(4)
                    }
                }
            }
        } else {
            AppUtils.showMessage( formData?.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
        }
    }
}
