package app.signup

import app.util3.StringUtils
import `in`.soltazo.partnerconnect.ui.activity.auth.AuthActivity
import `in`.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment

/**
 * Fills the OTP field only when StringUtils.normalize(v) has length 4. Otherwise the host, which must be an
 * AuthActivity, is told.
 */
class PinInputHandler(val fragment: SignupFragment) : Function1<String?, Unit> {
    override fun invoke(v: String?) {
        if(StringUtils.normalize(v).length ==4) {
            fragment.binding?.etOtp?.setText(v)
        } else {
            fragment.activity?.let { (it as AuthActivity).onInvalidOtp()}
        }

    }
}
