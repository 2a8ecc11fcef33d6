/*
 * Keeps the address field's floating hint in step with its content. On each text change, an empty
 * address field shows the select-address prompt and a filled one shows the plain address label.
 * Only onTextChanged acts, and it reads the field through the fragment's binding rather than the
 * passed s; the other two callbacks do nothing.
 */
package app.signup

import android.text.Editable
import android.text.TextWatcher
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment

class AddressTextWatcher(val fragment : SignupFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if(AppUtils.textOf(fragment.binding?.etAddress).isEmpty()) {
            fragment.binding?.tilAddress?.hint = fragment.getString(R.string.select_address)
        } else {
            fragment.binding?.tilAddress?.hint = fragment.getString(R.string.address)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
