package app.bottomsheet

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps the cursor at the end of the quantity field and stores what the user types. */
internal class AmountTextWatcher(private val sheet: CustomConfigBottomSheet) : TextWatcher {

    override fun afterTextChanged(editable: Editable) {
        val w = sheet.binding?.repositorySupplier as EditText?
        // Acts only while focused, so setText from refreshQuantityText neither moves the cursor
        // nor overwrites quantity.
        if (w != null && w.hasFocus()) {
            w.setSelection(w.text.length)
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        val b = sheet.binding?.repositorySupplier as EditText?
        // Re-parses on each keystroke, so quantity follows partial input.
        if (b != null && b.hasFocus()) {
            sheet.quantity = sheet.getQuantity()
        }
    }
}
