/*
 * Handles a click on the payment details sheet by clearing focus in its root layout, hiding the
 * soft keyboard for the clicked view's window, and then toggling the sheet's spinner.
 */
package app.bottomsheet

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.skydoves.powerspinner.PowerSpinnerView

class DismissKeyboardClickListener(
    private val sheet: PaymentDetailsBottomSheet
) : View.OnClickListener {

    override fun onClick(view: View) {
        sheet.binding?.rootLayout?.clearFocus()
        val cxt = sheet.getContext()
        if (cxt != null) {
            val imm = cxt.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        sheet.binding?.spinner?.let { it.showOrDismiss() }
    }
}
