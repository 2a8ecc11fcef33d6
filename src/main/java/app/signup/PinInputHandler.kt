package app.signup

import com.google.android.gms.internal.measurement.n0_2
import `in`.soltazo.partnerconnect.ui.activity.auth.AuthActivity
import `in`.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment

/**
 * Fills the OTP field only when n0_2.K(v) has length 4. Otherwise the host, which must be an
 * AuthActivity, is told.
 */
class PinInputHandler(val fragment: SignupFragment) : Function1<String?, Unit> {
    override fun invoke(v: String?) {
        if(n0_2.K(v).length ==4) {
            fragment.binding?.etOtp?.setText(v)
        } else {
            fragment.activity?.let { (it as AuthActivity).onInvalidOtp()}
        }

    }
}
