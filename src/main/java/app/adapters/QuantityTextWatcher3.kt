/*
 * Copies the text of a quantity EditText into a SkuConfigValue after every edit, shaped by the
 * attribute's type. Only afterTextChanged does any work. It sets hasValue, then value, then moves
 * the cursor to the end if the field has focus. Writing to the listener does not edit the text, so
 * the watcher does not trigger itself again.
 */
package app.adapters

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.util3.StringUtilsNames as n0_2
import app.skuconfig.SkuConfigAttrib
import app.skuconfig.SkuConfigValue
import java.util.Locale

class QuantityTextWatcher3(
    val listener: SkuConfigValue,
    val editText: EditText,
    val mode: SkuConfigAttrib
) :TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        val isEmpty = !n0_2.P(editText)

        // hasValue receives the negation of n0_2.P(editText).
        listener.hasValue = isEmpty
        val value = when(mode.type){
            // Type 2 produces a whole number: for example "12" gives "12", while text that toInt
            // rejects, such as "1.5" or a value beyond Int range, falls back to "0".
            2 ->{
                val eT = try {
                    if (!n0_2.P(editText)) n0_2.I(editText).toInt() else 0
                } catch (e: Exception) {
                    0
                }
                String.format(Locale.getDefault(), "%d", eT)
            }
            3 ->{
                var eT = n0_2.E(n0_2.I(editText), 0.0)
                // Type 3 passes the text through n0_2.E with a fallback of 0.0, and "%s" stores
                // the result's toString form.
                String.format("%s", eT)

            }else ->{
                // Any other type stores the text as n0_2.I returns it.
                n0_2.I(editText)
            }
        }
        listener.value = value
        //Keeping the cursor at the end while the field has focus

        if (editText.hasFocus()) {
            editText.setSelection(editText.text.length)
        }
    }
}
