/*
 * Takes a received string and, if its normalized length is 4, puts it into the OTP field; any
 * other length calls onInvalidOtp on the host activity.
 */
package app.login

import app.util3.StringUtils
import `in`.soltazo.partnerconnect.ui.activity.auth.AuthActivity
import `in`.soltazo.partnerconnect.ui.fragments.auth.login.LoginFragment

class PinInputCallback(val fragment: LoginFragment) : (String) -> Unit {
    override fun invoke(data: String) {
        val length = StringUtils.normalize(data).length

        when (length) {
            4 -> {
                // The raw string is set, not its normalized form.
                fragment.binding?.otp?.setText(data)
            }
            else -> {
                // The cast requires an AuthActivity host.
                if (fragment.activity != null) (fragment.activity as AuthActivity).onInvalidOtp()
            }
        }
    }

}
