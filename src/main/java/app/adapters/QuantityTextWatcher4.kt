/*
 * Checks a typed quantity in a custom attribute row against the item's order limits and stores it
 * when it fits. It acts only while the field has focus, so text set while the field is unfocused
 * is ignored.
 */
package app.adapters

import android.os.AsyncTask
import android.text.Editable
import android.text.TextWatcher
import app.util3.AppUtils
import app.util3.StringUtilsNames as n0_2
import `in`.soltazo.partnerconnect.eaglecoats.R

class QuantityTextWatcher4(
    private val holder: CustomAttribAdapter.CustomAttribViewHolder,
    private val owner: CustomAttribAdapter
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val binding = holder.binding
        if (binding.editText.hasFocus()) {
            if (binding.editText.text.toString().length == 0) return
            val inputString = s.toString()
            // Partial input that is empty or not a number, such as ".", is skipped until it
            // parses.
            if (inputString.toDoubleOrNull() == null) return
            val item = holder.item
            if (item != null) {
                // Equal values are skipped; this also ends the extra call that setText below
                // triggers when the rewritten text parses back to item.qty.
                if (item.qty != inputString.toDouble()) {
                    // With limits 5 to 100, typing 150 clamps to 100 and rewrites the field.
                    // Typing 3 only warns and leaves qty and text as typed. Typing 20 is stored
                    // and followed by a background ViewHolderRunnable update.
                    if (inputString.toDouble() > item.orderQtyMax) {
                        AppUtils.showToast(
                            owner.context.getString(R.string.maximum_order_limit_is_)
                                    + item.orderQtyMaxText
                        )
                        item.qty = item.orderQtyMax
                        binding.editText.setText(item.qtyText)
                    } else if (inputString.toDouble() < item.orderQtyMin) {
                        AppUtils.showToast(
                            owner.context.getString(R.string.minimum_order_limit_is_)
                                    + item.orderQtyMinText
                        )
                    } else {
                        item.qty = n0_2.x(inputString)
                        AsyncTask.execute(ViewHolderRunnable(holder, 1))
                    }
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        val binding = holder.binding
        if (binding.editText.hasFocus()) {
            // Keeps the cursor at the end, including after the clamp rewrites the text.
            binding.editText.setSelection(binding.editText.text.length)
        }
    }
}
