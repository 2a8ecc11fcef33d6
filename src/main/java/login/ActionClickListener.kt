package login

import android.view.View
import app.bottomsheet.LanguageBottomSheet
import `in`.soltazo.partnerconnect.ui.fragments.auth.login.LoginFragment

/** LoginFragment clicks: kind 0 goes back to mobile entry, kind 1 opens the language sheet. */
class ActionClickListener(val fragment: LoginFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.viewModel.setStep(1)
            else -> LanguageBottomSheet().apply {
                isCancelable = true
            }.show(fragment.childFragmentManager, "LanguageSelectionDialog")
        }
    }
}
