/*
 * Lets the soft keyboard's Done action submit the login form: IME_ACTION_DONE calls
 * fragment.submit() and reports the action as handled, and any other action id returns false.
 */
package app.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import `in`.soltazo.partnerconnect.ui.fragments.auth.login.LoginFragment

class EditorActionListener(val fragment: LoginFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, id: Int, event: KeyEvent?): Boolean {
        return when(id) {
            EditorInfo.IME_ACTION_DONE -> {
                fragment.submit()
                true
            }
            else -> false
        }
    }
}
