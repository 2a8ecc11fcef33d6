/*
 * Routes clicks for three unrelated actions, chosen by mode. Four untyped constructor arguments
 * carry the data, and their meaning and required order depend on that mode. Mode 0 opens or closes
 * a category row, or reports a leaf category to the adapter's listener. Mode 1 raises a product's
 * cart quantity within its order limit, and any other mode cancels a coupon dialog. Each branch
 * casts its arguments, so passing the wrong objects for a mode throws ClassCastException on click.
 */
package app.adapters

import android.app.Dialog
import android.content.Context
import android.os.AsyncTask
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import app.listeners.CouponCodeListener
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.category.CategoryModel
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse

class CategoryClickHandler(private val primary: Any, private val secondary: Any, private val tertiary: Any, private val quaternary: Any, private val mode: Int): View.OnClickListener {
    override fun onClick(view : View) {
        when(mode) {
            0 -> {
                val categoryModel = primary as CategoryModel
                val adapter = secondary as CategoryAdapter
                val holder = tertiary as CategoryAdapter.CategoryViewHolder
                val childCategoryList = quaternary as List<*>
                // The model flags change before notifyItemChanged because the rebind reads them;
                // collapsing also runs collapseAllChild on the children first.
                if (categoryModel.isExpanded) {
                    categoryModel.isExpanded = false
                    categoryModel.collapseAllChild()
                    adapter.notifyItemChanged(holder.getBindingAdapterPosition())
                } else if (!childCategoryList.isEmpty()) {
                    categoryModel.isExpanded = true
                    adapter.notifyItemChanged(holder.getBindingAdapterPosition())
                } else {
                    val listener = adapter.listener
                    if (listener != null) {
                        listener.onAction(holder.getBindingAdapterPosition())
                    }
                }
            }
            1 -> {
                val viewHolder = primary as ProductAdapter.ProductViewHolder
                val productResponse = secondary as ProductResponse
                val context = tertiary as Context
                val adapter = quaternary as ProductAdapter
                viewHolder.binding.quantity.clearFocus()
                val skuConfig = viewHolder.cartItem
                if (skuConfig != null) {
                    // Products with isCustom == 1 skip the stepper and go through the holder's
                    // addToCart instead.
                    if (productResponse.isCustom == 1) {
                        viewHolder.addToCart(context, skuConfig)
                    } else {
                        // updateQty computes the next quantity from the rounded current one; above
                        // getOrderQtyMax only a toast shows the limit and the cart is left
                        // unchanged.
                        val updatedQuantity = productResponse.updateQty(skuConfig.getRoundedQty(), true)
                        if (updatedQuantity > skuConfig.getOrderQtyMax()) {
                            AppUtils.showToast(context.getString(R.string.maximum_order_limit_is_) + skuConfig.getOrderQtyMaxString())
                        } else {
                            skuConfig.setQty(updatedQuantity)
                            // The cart refresh runs on AsyncTask's background executor while the
                            // row redraws at once from the already updated skuConfig.
                            AsyncTask.execute(CartRefreshRunnable(viewHolder, 0))
                            adapter.notifyItemChanged(viewHolder.adapterPosition)
                        }
                    }
                }
            }
            else -> {
                val button = primary as Button
                val context = secondary as Context
                val listener = tertiary as CouponCodeListener
                val dialog = quaternary as Dialog
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    button.windowToken, 0
                )
                listener.onCouponCodeResult("", false)
                dialog.dismiss()
            }
        }
    }
}
