/*
 * On a dropdown selection, copies the chosen record's display text and id into the form field and
 * shows that text in the field's autocomplete view. It then drops focus and hides the keyboard.
 */
package app.bribenix.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import app.binding.DropDownBinding

import com.google.gson.JsonObject

import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField

import app.util3.AppUtils

class DropdownItemClickListener constructor(
    val formField: BribeNixField,
    val tilBinding: DropDownBinding,
    val context: Context
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedItem = parent?.getItemAtPosition(position)
        val selectedRecord = selectedItem as JsonObject
        val json = AppUtils.getJsonString(selectedRecord, "displayText")
        // A record without displayText is stored and shown as an empty string.
        val selectedText = json ?: ""
        formField.userInput = selectedText
        formField.userInputId = AppUtils.getJsonId(selectedRecord)
        val autoCompleteTextView = tilBinding.labelView as AppCompatAutoCompleteTextView
        autoCompleteTextView.setText(selectedText)
        // Places the cursor after the text, for example at 5 for a five-letter choice.
        autoCompleteTextView.setSelection(selectedText.length)
        autoCompleteTextView.listSelection
        // Dropping focus ends editing in the view once the choice is made.
        autoCompleteTextView.clearFocus()
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(autoCompleteTextView.windowToken, 0)
    }
}
