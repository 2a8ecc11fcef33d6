/*
 * Handles clicks on the quantity sheet's controls, and the constructor's kind picks the behaviour.
 * Kind 0 steps the current quantity through the item's stepQty, then either redraws the quantity
 * or offers removal. Any other kind checks the typed quantity against the item's limits and, if it
 * fits, dispatches it, notifies the shared listener and closes the sheet.
 */
package app.bottomsheet

import android.os.AsyncTask
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.cart2.CartProduct
import app.tasks.DispatchTask
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.eaglecoats.R

class CartAddClickListener(
    val fragment: SelectQtyBottomSheet,
    val cart: CartProduct,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val kind = kind
        when (kind) {
            0 -> {
                // Copies enteredQuantity into quantity before stepping, so the step starts from
                // the value in the field.
                fragment.quantity = fragment.enteredQuantity
                val qty: Double = cart.stepQty(fragment.quantity, false)
                // A step that lands below the order minimum offers removal instead of storing the
                // smaller value; e.g. if stepQty returns 0 and the minimum is 1, the remove dialog
                // opens.
                if (qty < cart.getOrderQtyMin()) {
                    fragment.showRemoveDialog(cart)
                } else {
                    fragment.quantity = qty
                    fragment.updateQuantity(cart.getEffectivePrecision())
                }
                return
            }
            else -> {
                // Zero is tested before the minimum, so an entry of 0 offers removal, not the
                // minimum-limit error; with limits 5 to 50, 0 opens the dialog, 3 or 60 show an
                // error and 20 is added.
                if (fragment.enteredQuantity == 0.0) {
                    fragment.showRemoveDialog(cart)
                } else if (fragment.enteredQuantity > cart.getOrderQtyMax()) {
                    AppUtils.showError(fragment.getString(R.string.maximum_order_limit_is_) + cart.getOrderQtyMaxString())
                } else if (fragment.enteredQuantity < cart.getOrderQtyMin()) {
                    AppUtils.showError(fragment.getString(R.string.minimum_order_limit_is_) + cart.getOrderQtyMinString())
                } else {
                    // The task runs off the main thread and is not awaited, so the success
                    // message, listener call and dismiss follow whatever its outcome.
                    AsyncTask.execute(DispatchTask(18, fragment, cart))
                    AppUtils.showSuccess(fragment.getString(R.string.item_added_to_your_cart))
                    // The non-null assertion on context throws if the sheet is no longer attached.
                    val imm: InputMethodManager =
                        fragment.context!!.getSystemService("input_method") as InputMethodManager
                    imm.hideSoftInputFromWindow((fragment.binding.secondView as EditText).windowToken, 0)
                    // The listener is a static field on SelectQtyBottomSheet, so whichever
                    // listener was set last is the one told.
                    val listener = SelectQtyBottomSheet.cartUpdateListener
                    if (listener != null) {
                        listener.onCartUpdated()
                    }
                    fragment.dismiss()
                }
                return
            }
        }
    }
}
