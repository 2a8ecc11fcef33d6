/*
 * Handles the create-order response for the order summary screen. It always clears the uploading
 * flag and the loader first. A null response, an exception or an error status each end in a toast.
 * A successful response with a payload starts cleanup in the background and navigates to the
 * order-complete screen, passing the order id and message.
 */
package app.ordersummary.actions

import android.os.AsyncTask
import android.os.Bundle
import app.util2.LoaderDialogState.LoaderDialog
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.CreateOrderResponse
import `in`.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment
import androidx.navigation.fragment.NavHostFragment

class CreateOrderCallback(val fragment: OrderSummaryFragment) :
    (GenericResponse<CreateOrderResponse>?) -> Unit {
    override fun invoke(response: GenericResponse<CreateOrderResponse>?) {
        // Cleared before any branch runs, so SubmitOrderClickListener accepts a new submission
        // after any outcome.
        fragment.uploading = false
        LoaderDialog.dismissLoader()
        if (response == null) {
            AppUtils.showToast(fragment.getString(R.string.something_went_wrong_please_try_again))
        } else if (response.throwable != null) {
            AppUtils.showToast(fragment.getString(R.string.something_went_wrong_please_try_again))
        } else if (response.errorStatus) {
            AppUtils.showToast(response.message)
        } else {
            val createOrderResponse = response.t
            if (createOrderResponse != null) {
                // Runs on AsyncTask's shared executor, off the main thread, and is started before
                // navigation begins.
                AsyncTask.execute(CleanupRunnable(0))
                try {
                    val controller = NavHostFragment.findNavController(fragment)
                    val orderId: Int = createOrderResponse.orderId
                    val message: String = createOrderResponse.message
                    val bundle: Bundle = Bundle()
                    bundle.putInt("order_id", orderId)
                    bundle.putString("message", message)
                    controller.navigate(
                        R.id.toOrderCompleteFragment,
                        bundle,
                        null
                    )
                } catch (e: java.lang.Exception) {
                    // A navigation failure is only logged, and the user stays on the summary
                    // screen.
                    e.printStackTrace()
                }
            } else {
                // A success status that carries no payload is treated as a failure.
                AppUtils.showToast(fragment.getString(R.string.something_went_wrong_please_try_again))
            }
        }
    }
}
