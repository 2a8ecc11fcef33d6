/*
 * Serves several buttons on the sign-up screen from one listener and picks the action by the index
 * fixed at construction. The terms branch passes the current AuthActivity.acceptStatus to
 * WebViewActivity. The cancel branch asks for confirmation and leaves the rest to
 * CancelDialogListener. The resend branch clears the stored OTP and requests a new one through
 * AuthServices.validatePartnerMobile, with ValidateMobileResponseHandler handling the reply.
 */
package app.signup

import android.view.View
import app.bottomsheet.ObserverCallback
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.AuthServices
import `in`.soltazo.partnerconnect.rest.request.GetOTPRequest
import `in`.soltazo.partnerconnect.ui.activity.WebViewActivity
import `in`.soltazo.partnerconnect.ui.activity.auth.AuthActivity
import `in`.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment

// index 0 opens the terms page, 1 asks to cancel the sign-up, any other value resends the OTP
class SignupClickListener(val fragment: SignupFragment, val index : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                // The activity starts this intent, not the fragment, so the result with request
                // code 121 is delivered to the activity's onActivityResult. fragment.context!!
                // throws if the fragment is not attached.
                fragment.activity?.let { a->WebViewActivity.createIntent(fragment.context!!,true,AuthActivity.acceptStatus).let { i->a.startActivityForResult(i,121) } }
            }
            1-> {
                // v!! throws when onClick gets a null view. The empty catch swallows that and any
                // failure to build or show the dialog, so the click then does nothing.
                try {
                    AlertDialogBuilder(
                        v!!.context,
                        R.style.DialogTheme
                    )
                        .setMessage(fragment.getString(R.string.are_you_sure_you_want_to_cancel_sign_up_process))
                        .setPositiveButton(
                            fragment.getString(R.string.yes),
                            CancelDialogListener(v, 1)
                        )
                        .setNegativeButton(fragment.getString(R.string.no), null)
                        .setCancelable(false)
                        .create()
                        .show()
                } catch (e : Exception) {

                }
            }
            else->{
                // Clicks while resendEnabled is false are ignored.
                if(fragment.resendEnabled) {
                    fragment.viewModel.otp.value = ""
                    // The request carries only the mobile number from the navigation arguments.
                    // Observing on viewLifecycleOwner ties the observer to the fragment's view,
                    // and ObserverCallback with 11 routes the reply to
                    // ValidateMobileResponseHandler.
                    GetOTPRequest().apply { mobileNumber = fragment.navArgs.mobile }.let { r ->
                        fragment.context?.let { c ->
                            AuthServices.validatePartnerMobile(c,r).observe(fragment.viewLifecycleOwner, ObserverCallback(11,
                                ValidateMobileResponseHandler(c, fragment)
                            ))
                        }
                    }
                }
            }
        }
    }
}
