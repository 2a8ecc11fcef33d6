package app.signup

import android.content.DialogInterface
import android.view.View
import androidx.navigation.Navigation

/** "Yes" on the cancel-sign-up question (kind 1): leaves sign-up for the login screen. */
class CancelDialogListener(val view: View, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        try {
            Navigation.findNavController(view).navigateUp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
