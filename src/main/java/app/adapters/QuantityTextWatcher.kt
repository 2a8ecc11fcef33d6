/*
 * Validates typed quantities for one cart row and stores the accepted ones. On each change it
 * returns early if the holder has no cart item. When the field is empty it shows the current
 * quantity as a hint, and otherwise it parses the text with x. Only focused edits that differ from
 * the rounded quantity are checked against the order limits, and an accepted value is set on the
 * item before a CartQuantityRunnable with code 2 is queued on AsyncTask's executor.
 * afterTextChanged keeps the cursor at the end while the field has focus.
 */
package app.adapters

import android.content.Context
import android.os.AsyncTask
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import `in`.soltazo.partnerconnect.eaglecoats.R
import app.util3.AppUtils
import app.util3.StringUtilsNames as n0_2
import app.adapters.ProductAdapter as CartAdapter

class QuantityTextWatcher(
   val holder: CartAdapter.ProductViewHolder,
   val context: Context
) : TextWatcher {

    
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        val cartItem = holder.cartItem

        cartItem ?: return

        val etQuantity: EditText = holder.binding.qty

        val size = etQuantity.text.toString().length
        if (size == 0) {
            etQuantity.hint = cartItem.qtyString
            return
        }
        val newQuantity = n0_2.x(charSequence.toString())

        if (etQuantity.hasFocus() && cartItem.roundedQty != newQuantity) {

            if (newQuantity > cartItem.orderQtyMax) {
                
                AppUtils.showToast(
                    context.getString(R.string.maximum_order_limit_is_) + cartItem.orderQtyMaxString
                )
                // Above the maximum, the field is reset to the stored quantity string and the item
                // itself is left unchanged.
                etQuantity.setText(cartItem.qtyString)
                return
            }

            if (newQuantity < cartItem.orderQtyMin) {
                
                AppUtils.showToast(
                    context.getString(R.string.minimum_order_limit_is_) + cartItem.orderQtyMinString
                )

                return
            }
            cartItem.setQty(newQuantity)
            AsyncTask.execute(CartQuantityRunnable(holder, 2))
        }
    }

    override fun afterTextChanged(editable: Editable) {
        val etQuantity: EditText = holder.binding.qty
        if (etQuantity.hasFocus()) {
            etQuantity.setSelection(etQuantity.text.length)
        }
    }
}
