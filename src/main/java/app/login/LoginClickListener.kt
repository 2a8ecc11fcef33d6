/*
 * Handles the login button by branching on fragment.viewModel.state: state 1 hands off to
 * fragment.submit(), state 2 checks a four-character PIN and sends a login request, and states 3
 * and 4 check OTP, PIN and confirm PIN and send a PIN reset request. In states 2 to 4 the soft
 * keyboard is hidden before checking. A failed check writes an error string to the matching field
 * and returns with no network call. Both requests return LiveData from AuthServices, observed
 * against the fragment's view lifecycle, and any other state value does nothing.
 */
package app.login

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.util3.StringUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.AuthServices
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.request.LoginRequest
import `in`.soltazo.partnerconnect.rest.response.LoginResponse
import `in`.soltazo.partnerconnect.ui.fragments.auth.login.LoginFragment
import app.adapters.LambdaObserver
import app.bottomsheet.ObserverCallback
import app.binding.LoginBinding
import app.listeners.AbstractClickListener
import app.util3.AppUtils

/**
 * State, binding and context are read from the fragment on each click, so a state change between
 * clicks takes effect on the next click.
 */
class LoginClickListener(val fragment: LoginFragment) : AbstractClickListener() {
    override fun onClick(v: View) {
        // State 1 uses fragment.submit(), the same entry point the Done and Enter listeners call.
        if (fragment.viewModel.state == 1) {
            fragment.submit()
        } else {
            // binding may be null; accesses below use safe calls, and a null field gives a null
            // length, which never equals 4, so the checks fail.
            val binding: LoginBinding? = fragment.binding
            if (fragment.viewModel.state == 2) {
                // Hide the keyboard before validating the input
                val token: IBinder?
                if (binding?.pin != null) {
                    // Hiding the keyboard needs both the pin field and a context; if either is
                    // missing it is skipped and validation still runs.
                    val activity: Context? = fragment.context
                    if (activity != null) {
                        val systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        val textInputEditText: TextInputEditText? = binding.pin
                        token = textInputEditText?.getWindowToken()
                        systemService.hideSoftInputFromWindow(token, 0)
                    }
                }
                // The PIN passes only if AppUtils.isEmpty returns false for it and its text is
                // exactly 4 characters long; "123" and "12345" both fail.
                val isValid: Boolean = if (!AppUtils.isEmpty(binding?.pin)) {
                    val length: Int? = binding?.pin?.length()
                    if (length == 4) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
                if (isValid) {
                    val loginRequest = LoginRequest()
                    loginRequest.mobileNumber = StringUtils.textOf(binding?.mobile)
                    loginRequest.password = StringUtils.textOf(binding?.pin)
                    // This fixed version string goes with every login request; the reset request
                    // built below sets no version.
                    loginRequest.version = "2.2.5"
                    val context: Context? = fragment.context
                    // Fragment.getContext() is null when the fragment is not attached; then no
                    // request is made and nothing is shown.
                    if (context != null) {
                        val loginPartner: LiveData<GenericResponse<LoginResponse>> =
                            AuthServices.loginPartner(context, loginRequest)
                        val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
                        val callback: LoginResultHandler = LoginResultHandler(context, fragment)
                        // Observing with viewLifecycleOwner ties delivery to the fragment's view,
                        // and LiveData drops the observer when that view is destroyed;
                        // LoginResultHandler, wrapped in ObserverCallback, gets the login result.
                        loginPartner.observe(viewLifecycleOwner, ObserverCallback(9, callback))
                    }
                } else {
                    // A failed PIN check puts the error on the pin layout, sends nothing and
                    // leaves the state at 2.
                    val textLayout: TextInputLayout? = binding?.pinLayout
                    if (textLayout != null) textLayout.setError(
                        fragment.getString(
                            R.string.enter_valid_four_digit_pin
                        )
                    )
                }
            } else if (fragment.viewModel.state == 3 || fragment.viewModel.state == 4) {
                // States 3 and 4 share one chain of checks: OTP, then PIN, then confirm PIN, each
                // needing exactly 4 characters; the first failure shows its error and returns
                // before any request.
                val pinInputInvalid: Boolean
                // Hide the keyboard before validating the input
                val token2: IBinder?
                if (binding?.pin != null) {
                    // The keyboard is hidden the same way as in state 2, again using the pin
                    // field's window token.
                    val activity2: Context? = fragment.context
                    if (activity2 != null) {
                        val systemService2 = activity2.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        val textInputEditText2: TextInputEditText? = binding.pin
                        token2 = textInputEditText2?.getWindowToken()
                        systemService2.hideSoftInputFromWindow(token2, 0)
                    }
                }
                // The checks nest: a failing OTP falls through to the error at the end, a failing
                // PIN to the block after the inner ifs, and a failing confirm PIN to the block
                // just after its own if.
                if (!AppUtils.isEmpty(binding?.otp)) {
                    val length2: Int? = binding?.otp?.length()
                    if (length2 == 4) {
                        if (!AppUtils.isEmpty(binding?.pin)) {
                            val length3: Int? = binding?.pin?.length()
                            if (length3 == 4) {
                                if (!AppUtils.isEmpty(binding?.confirmPin)) {
                                    val length4: Int? =
                                        binding?.confirmPin?.length()
                                    if (length4 == 4) {
                                        val str: String? = StringUtils.textOf(binding?.pin)
                                        val strK: String? =
                                            StringUtils.textOf(binding?.confirmPin)
                                        // pinInputInvalid is true when both texts are equal
                                        // ignoring case, or both are null; "1234" against "1234"
                                        // gives true, and "1234" against "1243" gives false and
                                        // takes the mismatch path.
                                        pinInputInvalid = if (str != null && strK != null) {
                                            str.equals(strK, ignoreCase = true)
                                        } else {
                                            if (str == null && strK == null) {
                                                true
                                            } else {
                                                false
                                            }
                                        }
                                        // On a mismatch both layouts show pin_mismatch and focus
                                        // moves to the confirm field; the early return sends
                                        // nothing and leaves pinValue unchanged.
                                        if (!pinInputInvalid) {
                                            val textLayout2: TextInputLayout? =
                                                binding?.pinLayout
                                            if (textLayout2 != null) textLayout2.setError(
                                                fragment.getString(
                                                    R.string.pin_mismatch
                                                )
                                            )
                                            val textLayout3: TextInputLayout? =
                                                binding?.confirmPinLayout
                                            if (textLayout3 != null) textLayout3.setError(
                                                fragment.getString(
                                                    R.string.pin_mismatch
                                                )
                                            )
                                            val textInputEditText3: TextInputEditText? =
                                                binding?.confirmPin
                                            if (textInputEditText3 != null) textInputEditText3.requestFocus()
                                            return
                                        }
                                        // pinValue is cleared only after all three fields pass and
                                        // match, just before the reset request is built.
                                        fragment.viewModel.pinValue = ""
                                        val resetPartnerPIN =
                                            LoginRequest()
                                        resetPartnerPIN.mobileNumber =
                                            StringUtils.textOf(
                                                binding?.mobile
                                            )
                                        resetPartnerPIN.otp =
                                            StringUtils.textOf(
                                                binding?.otp
                                            )
                                        // The confirm PIN is sent as the password; it passed the
                                        // ignore-case equality test against the pin text above.
                                        resetPartnerPIN.password =
                                            StringUtils.textOf(
                                                binding?.confirmPin
                                            )
                                        val context2: Context? = fragment.context
                                        if (context2 != null) {
                                            val observable: LiveData<GenericResponse<LoginResponse>> =
                                                AuthServices.resetPartnerPIN(
                                                    context2,
                                                    resetPartnerPIN
                                                )
                                            val viewLifecycleOwner2: LifecycleOwner =
                                                fragment.viewLifecycleOwner
                                            // LoginResponseCallback reads viewModel.state when the
                                            // response arrives, so it chooses between the state 3
                                            // and state 4 outcomes at that time, not at click
                                            // time.
                                            val handler = LoginResponseCallback(context2, fragment)
                                            val observer =
                                                LambdaObserver(9, handler)
                                            observable.observe(
                                                viewLifecycleOwner2,
                                                observer
                                            )
                                        }
                                        return
                                    }
                                }
                                // This is reached when the PIN is valid but the confirm PIN is
                                // empty or not 4 long; the error goes on the confirm edit text
                                // itself, not its layout, and focus stays where it was.
                                val textInputEditText4: TextInputEditText? =
                                    binding?.confirmPin
                                if (textInputEditText4 != null) {
                                    textInputEditText4.setError(
                                        fragment.getString(
                                            R.string.enter_valid_four_digit_pin
                                        )
                                    )
                                    return
                                }
                                return
                            }
                        }
                        // This is reached when the OTP is valid but the PIN is empty or not 4
                        // long.
                        val textLayout4: TextInputLayout? = binding?.pinLayout
                        if (textLayout4 != null) textLayout4.setError(
                            fragment.getString(
                                R.string.enter_valid_four_digit_pin
                            )
                        )
                        val textInputEditText5: TextInputEditText? = binding?.pin
                        if (textInputEditText5 != null) textInputEditText5.requestFocus()
                        return
                    }
                }
                // This is reached when the OTP is empty or not 4 long, and it is the last step of
                // the method.
                val textLayout5: TextInputLayout? = binding?.otpLayout
                if (textLayout5 != null) textLayout5.setError(
                    fragment.getString(
                        R.string.enter_valid_four_digit_otp
                    )
                )
                val textInputEditText6: TextInputEditText? = binding?.otp
                if (textInputEditText6 != null) textInputEditText6.requestFocus()
}
}
}
}
