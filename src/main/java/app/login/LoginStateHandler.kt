/*
 * Maps a login step number to the layouts shown in the fragment's binding, the title, subtitle and
 * button texts, and the keyboard actions, then calls LoginFragment.onStepChanged. Steps 3 and 4
 * share one layout and differ only in the button label, and they can refill the OTP field from the
 * value in the store; step 1 overwrites that value. Any other state, including null, changes
 * nothing.
 */
package app.login

import android.view.View
import android.view.inputmethod.EditorInfo
import app.util3.StringUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.auth.login.LoginFragment

class LoginStateHandler(private val dispatcher: LoginFragment) : Function1<Int?, Unit> {

    // Steps: 1 mobile entry, 2 PIN login, 3 and 4 OTP with a new PIN.
    override fun invoke(state: Int?) {

        // binding may be null; every view access is null-safe, so with no binding the step still
        // updates the store and calls onStepChanged but changes no view.
        val inflation = dispatcher.binding

        when (state) {
            1 -> {
                inflation?.mobileLayout?.visibility = View.VISIBLE
                inflation?.otpLayout?.visibility = View.GONE
                inflation?.pinLayout?.visibility = View.GONE
                inflation?.confirmPinLayout?.visibility = View.GONE
                inflation?.forgotPinView?.visibility = View.GONE
                inflation?.changeMobileView?.visibility = View.GONE

                inflation?.submitButton?.text = dispatcher.getString(R.string._continue)
                inflation?.titleText?.text = dispatcher.getString(R.string.welcome)
                inflation?.subtitleText?.text = dispatcher.getString(R.string.enter_mobile_number)

                // Overwrites the stored user data with an empty string whenever the mobile entry
                // step is shown; steps 3 and 4 read this value back.
                dispatcher.viewModel.store.saveUserData("")
                LoginFragment.onStepChanged(dispatcher)

            }
            2 -> {
                inflation?.mobileLayout?.visibility = View.GONE
                inflation?.otpLayout?.visibility = View.GONE
                inflation?.pinLayout?.visibility = View.VISIBLE
                inflation?.confirmPinLayout?.visibility = View.GONE
                inflation?.forgotPinView?.visibility = View.VISIBLE
                inflation?.changeMobileView?.visibility = View.VISIBLE

                // partnerName must already be set on the view model; ValidateMobileHandler assigns
                // it before calling setStep(2) or setStep(4).
                inflation?.titleText?.text = dispatcher.getString(R.string.welcome_name, dispatcher.viewModel.partnerName)
                inflation?.subtitleText?.text = dispatcher.getString(R.string.enter_your_pin)
                inflation?.submitButton?.text = dispatcher.getString(R.string.login)
                // DONE is set on the only PIN field, since the confirm field is hidden in this
                // step.
                inflation?.pinInput?.imeOptions = EditorInfo.IME_ACTION_DONE

                LoginFragment.onStepChanged(dispatcher)
            }
            3,4 -> {
                inflation?.mobileLayout?.visibility = View.GONE
                inflation?.otpLayout?.visibility = View.VISIBLE
                inflation?.pinLayout?.visibility = View.VISIBLE
                inflation?.confirmPinLayout?.visibility = View.VISIBLE
                inflation?.forgotPinView?.visibility = View.GONE
                inflation?.changeMobileView?.visibility = View.VISIBLE

                inflation?.titleText?.text = dispatcher.getString(R.string.welcome_name, dispatcher.viewModel.partnerName)
                inflation?.subtitleText?.text = dispatcher.getString(R.string.set_new_pin)
                inflation?.submitButton?.text =
                    dispatcher.getString(if (state==3) R.string.reset else R.string.set_pin)
                // NEXT moves the keyboard on from the PIN to the confirm field, which ends entry
                // with DONE.
                inflation?.pinInput?.imeOptions = EditorInfo.IME_ACTION_NEXT
                inflation?.confirmPinInput?.imeOptions = EditorInfo.IME_ACTION_DONE

                LoginFragment.onStepChanged(dispatcher)


                val mobile = dispatcher.viewModel.store.getUserData()
                // The stored value fills the OTP field only when StringUtils.normalize(mobile) is exactly 4
                // characters long; otherwise the field is left unchanged.
                if (mobile != null && StringUtils.normalize(mobile).length == 4) {
                    inflation?.otpInput?.setText(mobile)
                }
            }
        }

    }


}
