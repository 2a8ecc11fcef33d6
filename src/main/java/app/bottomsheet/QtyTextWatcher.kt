/*
 * Keeps the quantity sheet's state in step with its text field: while the field has focus, each
 * edit copies enteredQuantity into quantity and the cursor moves to the end. Edits made while the
 * field lacks focus are ignored.
 */
package app.bottomsheet

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class QtyTextWatcher(val fragment: SelectQtyBottomSheet) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if ((fragment.binding.secondView as EditText).hasFocus()) {
            (fragment.binding.secondView as EditText).setSelection(
                (fragment.binding.secondView as EditText).text.length
            )
        }
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        if ((fragment.binding.secondView as EditText).hasFocus()) {
            fragment.quantity = fragment.enteredQuantity
        }
    }

}
