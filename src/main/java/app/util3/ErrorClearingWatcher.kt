package app.util3

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the error shown on the input layout as soon as the user edits the text.
 */
class ErrorClearingWatcher(private val errorLayout: TextInputLayout?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        errorLayout?.error = null
        errorLayout?.isErrorEnabled = false
    }

    override fun afterTextChanged(s: Editable?) {}
}
