/*
 * Submits the sign-up form. On click it refuses to go on until the terms are accepted, then hides
 * the soft keyboard and validates the form. Only a valid form becomes a CreatePartnerRequest, sent
 * with AuthServices.createPartnerAccount and observed on the fragment's view lifecycle. Its reply
 * reaches LoginResponseHandler through ObserverCallback with 12. Validation stops at the first
 * failing rule, in the order partner type, name, PIN, OTP, location, and flags only that one.
 * Name, gender, PIN and OTP come from the fragment's binding, while partner type, address parts
 * and location come from its view model.
 */
package app.signup

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.bottomsheet.ObserverCallback
import app.util3.AppUtils
import app.util3.StringUtils
import app.listeners.AbstractClickListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.AuthServices
import `in`.soltazo.partnerconnect.rest.request.CreatePartnerRequest
import `in`.soltazo.partnerconnect.ui.activity.auth.AuthActivity
import `in`.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment

class SignupSubmitListener(val fragment: SignupFragment) : AbstractClickListener() {
    override fun onClick(v: View) {
        // AuthActivity.acceptStatus is a shared flag checked before anything else; when it is
        // false, only the terms message is shown.
        if (AuthActivity.acceptStatus) {
            fragment.view?.let{
                // The keyboard is hidden only when some view in the fragment holds focus, because
                // its window token is needed.
                it.findFocus()?.let { f ->
                    fragment.context?.let { c ->
                        val imm =
                            c.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(f.windowToken, 0)
                    }
                }
            }

            // This is a local function, so it reads the fragment and binding directly. It marks
            // only the first failing rule, through a field error with focus or through a message.
            fun isValid(): Boolean {
                val f = fragment.binding
                var valid = true;
                fragment.viewModel.let {
                    // A partner type of zero or below means none has been picked.
                    if (it.partnerType<=0) {
                        valid = false
                        AppUtils.showMessage(fragment.getString(R.string.select_partner_type))
                    } else if (StringUtils.isEmptyField(f?.etName)) {
                        valid = false;
                        f?.tilName?.error = fragment.getString(R.string.enter_user_name)
                        f?.etName?.requestFocus()
                    } else if (AppUtils.isEmpty(f?.etPin) || StringUtils.textOf(f?.etPin).length !=4 ) {
                        valid = false;
                        f?.tilPin?.error = fragment.getString(R.string.enter_valid_four_digit_pin)
                        f?.etPin?.requestFocus()
                    } else if (AppUtils.isEmpty(f?.etOtp) || StringUtils.textOf(f?.etOtp).length !=4 )  {
                        valid = false;
                        f?.tilOtp?.error = fragment.getString(R.string.enter_valid_four_digit_otp)
                        f?.etOtp?.requestFocus()
                    } else {
                        val t = it.geoloc
                        // geoloc must be non-empty, must not normalize to exactly "0,0", and must
                        // contain a comma. So "0,0" and "12.5" fail, while "12.5,77.5" passes.
                        if(StringUtils.isNullOrEmpty(t) || StringUtils.normalize(t) == "0,0" || !StringUtils.normalize(t).contains(",")) {
                            valid =false
                            AppUtils.showMessage(
                                fragment.getString(
                                    R.string.select_location_to_continue)
                            )

                        }
                    }
                }
                return valid
            }
            if( isValid()) {
                fragment.navArgs.mobile.let { m->
                    val f = fragment.binding
                    CreatePartnerRequest().apply {
                        mobileNumber = m
                        partnerType = fragment.viewModel.partnerType
                        // F is sent only when the female button is checked; otherwise M is sent,
                        // including when the binding is null.
                        gender = if(f?.rbFemale?.isChecked == true) "F" else "M"
                        name = StringUtils.textOf(f?.etName)
                        pin = StringUtils.textOf(f?.etPin)
                        otp = StringUtils.textOf(f?.etOtp)
                        // Missing address, city, state, pin code and geoloc values in the view
                        // model are sent as empty strings.
                        address = fragment.viewModel.address ?: ""
                        city = fragment.viewModel.city ?: ""
                        state = fragment.viewModel.state ?: ""
                        zip = fragment.viewModel.pinCode ?: ""
                        geoloc = fragment.viewModel.geoloc ?: ""
                        // tnc mirrors acceptStatus, which the outer check has already required to
                        // be true.
                        tnc = if(AuthActivity.acceptStatus)1 else 0
                    }.let { r->
                        fragment.context?.let { c ->
                            AuthServices.createPartnerAccount(c,r).observe(fragment.viewLifecycleOwner,
                                ObserverCallback(12, LoginResponseHandler(c, fragment)))
                        }
                    }

                }
            }
        } else
            AppUtils.showMessage(fragment.getString(R.string.signup_tc_request))
    }
}
