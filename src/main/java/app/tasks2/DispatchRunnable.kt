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
import app.cart2.Cart
import app.tasks.DispatchTask
import app.util2.LoaderDialogState
import events.Event
import events.Listener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.audio.a_2.a_3
import actions.ActionQueue
import providers.PendingResult
import publish.Publisher
import video.VideoRendererHost
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_desc.ProductDescriptionFragment
import java.util.concurrent.CopyOnWriteArrayList
import messaging.Dispatcher
import kotlinx.coroutines.scheduling.j_2
import room.MultiInstanceInvalidationClient
import components.ResultHolder
import player.FlexFormViewModel
import player.ListenerHolder
import player.ListenerRegistry
import player.PlayerMessage

/**
 * Runs one of several deferred actions, chosen by [code], on [target] with [arg].
 */
class DispatchRunnable(
	@JvmField val code: Int,
	@JvmField val target: Any?,
	@JvmField val arg: Any?
) : Runnable {


	/**
	 * Each branch casts target and arg to the types its code expects, so a code paired with the
	 * wrong objects throws ClassCastException.
	 */
	override fun run() {
		when (code) {
			1 -> {
				val client = target as MultiInstanceInvalidationClient
				val tables = arg as Array<out String>
				val tracker = client.invalidationTracker
				// Observers get a fresh copy of the names, not the caller's array.
				val tableNames = arrayOf(*tables)
				// Notification runs under the observer map's lock, so the map cannot change during
				// the loop.
				synchronized(tracker.observerMap) {
					for ((observer, wrapper) in tracker.observerMap) {
						// observers registered by the client itself are not notified again
						if (observer !is MultiInstanceInvalidationClient.a) {
							wrapper.notifyByTableNames(tableNames)
						}
					}
				}
			}
			2 -> ListenerRegistry.removeListener(
				target as CopyOnWriteArrayList<*>,
				arg as ListenerHolder.Listener
			)
			3 -> {
				target as FlexFormViewModel
				val message = arg as PlayerMessage
				try {
					FlexFormViewModel.deliverMessage(message)
				} catch (e: ExoPlaybackException) {
					Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
					// The failure is logged, then rethrown unchecked so it still surfaces on this
					// thread.
					throw RuntimeException(e)
				}
			}
			4 -> (target as a_3).b.m(arg as j_2)
			5 -> {
				target as ActionQueue.Helper
				ActionQueue.Helper.dispatch(arg as ActionQueue)
			}
			6 -> {
				val delivery = target as Publisher.PendingDelivery
				val callback = arg as Publisher.Callback
				// A cancelled delivery is dropped and the callback never runs.
				if (!delivery.cancelled) {
					callback.onResult(delivery.value)
				}
			}
			7 -> (target as VideoRendererHost.Host).listener.handleFormat(arg as j_2)
			8 -> (target as VideoRendererHost.Host).listener.handleSurface(arg as Surface)
			9 -> enqueueResult()
			10 -> ((target as Map.Entry<*, *>).key as Listener).dispatch(arg as Event)
			11 -> (target as Dispatcher.Callback).onMessage(arg as String)
			12 -> (target as CartItemAdapter).notifyItemChanged(
				(arg as CartItemAdapter.CartItemViewHolder).adapterPosition
			)
			13 -> (target as ProductAdapter).notifyItemChanged(
				(arg as ProductAdapter.ProductViewHolder).bindingAdapterPosition
			)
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
				MyApplication.getDatabase().cartProductDao().deleteByCartId(cart.id)
				MyApplication.getDatabase().cartDao().delete(cart)
				val qtyLabel: EditText = sheet.binding.qtyLabel
				val inputManager = sheet.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				// The keyboard is hidden before dismiss, while the field's window token is still
				// available.
				inputManager.hideSoftInputFromWindow(qtyLabel.windowToken, 0)
				SelectQtyBottomSheet.cartUpdateListener?.onCartUpdated()
				sheet.dismiss()
			}
			17 -> (target as DashboardActivity).verifyCoupon(arg as String)
			18 -> {
				val skuId = target as String
				val fragment = arg as ProductDescriptionFragment
				val cart = MyApplication.getDatabase().cartDao().getBySkuId(skuId)
				// The database lookup result goes back to the fragment through its view's queue,
				// as DispatchTask code 21.
				fragment.binding.container.post(DispatchTask(21, cart, fragment))
			}

			else -> {
				val cart = target as Cart
				val fragment = arg as ProductDescriptionFragment
				// recompute the cart total from its products
				var total = 0.0
				// With products of 120.0 and 30.5 the total is 150.5; a cart with no products gets
				// 0.0.
				for (product in MyApplication.getDatabase().cartProductDao().getByCartId(cart.id)) {
					total += product.amount
				}
				cart.totalAmount = total
				MyApplication.getDatabase().cartDao().update(cart)
				// Only a net amount of zero or below starts the background sync, which runs off
				// this thread.
				if (cart.netAmount <= 0.0) {
					AsyncTask.execute(CartSyncTask(cart, 3))
				}
				fragment.loadCart(cart.skuId)
			}
		}
	}

	// Adds the pending result, or its value once the holder has been resolved.
	private fun enqueueResult() {
		target as ResultHolder
		arg as PendingResult
		var instance = target
		// The null check and the add share the holder's lock, so an entry lands in exactly one of
		// pending or results even while results is being set.
		synchronized(instance) {
			var receipt = instance.results
			if (receipt == null) {
				instance.pending.add(arg)
			} else {
				receipt.add(arg.get())
			}
		}
	}


}
