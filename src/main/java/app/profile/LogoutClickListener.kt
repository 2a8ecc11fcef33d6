/*
 * Shows a non-cancelable logout confirmation for ProfileFragment when clicked. The positive button
 * hands off to ProfileCameraDialogListener with code 2, while cancel just closes the dialog.
 */
package app.profile

import android.view.View
import app.listeners.AbstractClickListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder

class LogoutClickListener(
    private val fragment: ProfileFragment
) : AbstractClickListener() {
    override fun onClick(v: View) {
        // Returns silently if the fragment is detached and has no context.
        val context = fragment.context ?: return

        AlertDialogBuilder(context, R.style.DialogTheme).apply {
            setMessage(context.getString(R.string.are_you_sure_you_want_to_logout))
            setPositiveButton(context.getString(R.string.logout), ProfileCameraDialogListener(fragment, 2))
            setNegativeButton(context.getString(R.string.cancel), null)
            setCancelable(false)
        }.create().show()
    }
}
