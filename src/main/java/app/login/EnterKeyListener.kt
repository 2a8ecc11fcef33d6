/*
 * Submits the login form when the Enter key goes down; only ACTION_DOWN triggers, so the matching
 * key-up returns false and is not consumed.
 */
package app.login

import android.view.KeyEvent
import android.view.View
import `in`.soltazo.partnerconnect.ui.fragments.auth.login.LoginFragment

class EnterKeyListener(val fragment: LoginFragment) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            fragment.submit()
            return true
        }
        return false
    }
}
