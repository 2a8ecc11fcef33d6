/*
 * Runs one deferred action picked by an integer code, casting target and arg to the types that
 * code expects, so a mismatched pair throws ClassCastException. Code 18 reads a cart and hands it
 * to a DispatchTask posted to a view, and any unlisted code recomputes a cart's quantity.
 */
package app.tasks2

import android.content.Context
import android.content.DialogInterface
import android.os.AsyncTask
import android.util.Log
import android.view.Surface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.adapters.CartItemAdapter
import app.adapters.CartSyncTask
import app.adapters.ProductAdapter
import app.bottomsheet.ManageConfigSheet
import app.bottomsheet.QtySelectionSheet
import app.bottomsheet.SelectQtyBottomSheet
import app.cart2.CartProduct as Cart
import app.tasks.DispatchTask
import app.util2.LoaderDialogState
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler as Listener
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_desc.ProductDescriptionFragment
import androidx.room.InvalidationTracker

/**
 * Runs one of several deferred actions, chosen by [code], on [target] with [arg].
 */
class DispatchRunnable(
	@JvmField val code: Int,
	@JvmField val target: Any?,
	@JvmField val arg: Any?
) : Runnable {


	override fun run() {
		when (code) {
			// Room: tells the tracker's observers that these tables changed.
			1 -> (target as InvalidationTracker).notifyObserversByTableNames(*(arg as Array<out String>))
			// The target entry's key is the listener and arg is its event; the entry's value is
			// unused.
			10 -> ((target as Map.Entry<*, *>).key as Listener<Any>).handle(arg as Event<Any>)
			// The holder's position is read when this runs, not when the runnable was built.
			12 -> (target as CartItemAdapter).notifyItemChanged(
				(arg as CartItemAdapter.CartItemViewHolder).adapterPosition
			)
			13 -> (target as ProductAdapter).notifyItemChanged(
				(arg as ProductAdapter.ProductViewHolder).bindingAdapterPosition
			)
			// Codes 14 and 15 only check types before dismissing the loader.
			14 -> {
				target as ManageConfigSheet
				arg as DialogInterface
				LoaderDialogState.dismissLoader()
			}

			15 -> {
				target as QtySelectionSheet
				arg as DialogInterface
				LoaderDialogState.dismissLoader()
			}
			16 -> {
				val cart = target as Cart
				val sheet = arg as SelectQtyBottomSheet
				// Items are deleted by the cart's id before the cart row itself.
				MyApplication.getDatabase().itemDao().deleteById(cart.getCartItemId())
				MyApplication.getDatabase().orderDao().delete(cart)
				val qtyLabel: EditText = sheet.binding.qtyLabel
				val inputManager = sheet.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				// Hides the keyboard using the quantity field's window token.
				inputManager.hideSoftInputFromWindow(qtyLabel.windowToken, 0)
				SelectQtyBottomSheet.cartUpdateListener?.onCartUpdated()
				sheet.dismiss()
			}
			17 -> (target as DashboardActivity).verifyCoupon(arg as String)
			18 -> {
				val skuId = target as String
				val fragment = arg as ProductDescriptionFragment
				val cart = MyApplication.getDatabase().orderDao().findByNumber(skuId)
				// Posting to the fragment's view runs action 21 with the found cart.
				fragment.binding.container.post(DispatchTask(21, cart, fragment))
			}

			else -> {
				val cart = target as Cart
				val fragment = arg as ProductDescriptionFragment
				// recompute the cart total from its products
				var total = 0.0
				// Example: items with qty 2 and 3 give 5; no items give 0.
				for (product in MyApplication.getDatabase().itemDao().findAllByOrder(cart.getCartItemId())) {
					total += product.qty
				}
				cart.setQty(total)
				MyApplication.getDatabase().orderDao().update(cart)
				// A total of zero or less also queues CartSyncTask on AsyncTask's executor.
				if (total <= 0.0) {
					AsyncTask.execute(CartSyncTask(cart, 3))
				}
				fragment.loadDescriptionAsync(cart.getSkuId())
			}
		}
	}

}
