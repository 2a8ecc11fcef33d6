/*
 * Watches a cart line's quantity field and applies what the user types to the CartProduct. Edits
 * count only while the field has focus. Each typed value is checked against orderQtyMin and
 * orderQtyMax, and an accepted value is stored on order before a CartUpdateTask is queued.
 */
package app.adapters

import android.os.AsyncTask
import android.text.Editable
import android.text.TextWatcher
import app.cart2.CartProduct
import app.util3.StringUtilsNames as n0_2
import `in`.soltazo.partnerconnect.eaglecoats.R
import java.util.regex.Pattern
import app.util3.showMessage

class QuantityTextWatcher2(
    val holder: CartItemAdapter.CartItemViewHolder,
    val order: CartProduct,
    val dialog: CartItemAdapter
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {

        // Keeps the cursor at the end of the text after each focused edit, including the setText
        // reset below.
        if (holder.binding.quantityInput.hasFocus())
            holder.binding.quantityInput.setSelection(holder.binding.quantityInput.text.length)

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if (holder.binding.quantityInput.hasFocus()) {

            if (holder.binding.quantityInput.text.toString().isEmpty()) {
                return
            }

            val editText = holder.binding.quantityInput.text.toString()

            // matches() needs the whole text to fit the pattern, so only a field holding exactly
            // "0" takes this branch. A value such as "05" is parsed as 5 further down.
            val pattern = Pattern.compile("^0")
            val isZeroPresetAtStart = pattern.matcher(editText).matches()

            if (isZeroPresetAtStart) {
                // A zero resets the stored quantity to the minimum and syncs it, while the field
                // itself still shows 0.
                order.qty = order.orderQtyMin
                AsyncTask.execute(CartSyncTask(order, 2))
                return

            }

            // Text that is not a number, such as a lone "-", ends handling here.
            val typedQty = s.toString().toDoubleOrNull() ?: return

            // Without braces, this if governs the whole chain below. A typed value equal to the
            // current rounded quantity is therefore neither checked nor stored.
            if (order.getRoundedQty() != typedQty)

                if (typedQty > order.orderQtyMax) {
                    dialog.context.getString(R.string.maximum_order_limit_is_).plus(order.orderQtyMaxString)
                        .also {
                            it.showMessage()

                            // Puts back the stored quantity text. For example, with a maximum of
                            // 50, typing 60 shows the message and the field returns to the last
                            // stored value.
                            holder.binding.quantityInput.setText(order.qtyString)
                        }
                } else if (typedQty < order.orderQtyMin) {
                    // Below the minimum only a message is shown: the text stays, so typing "1"
                    // toward a minimum of 10 goes on, and nothing is stored.
                    dialog.context.getString(R.string.minimum_order_limit_is_).plus(order.orderQtyMinString).showMessage()
                } else {
                    // Quantities outside orderQtyMin..orderQtyMax are handled above. Only values
                    // within the limits reach this point.
                    order.qty = n0_2.x(s.toString())
                    AsyncTask.execute(CartUpdateTask(order, 5))
                }
        }
    }
}
