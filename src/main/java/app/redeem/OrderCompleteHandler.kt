/*
 * Handles the order-completion response. A missing, unauthorized or error-status response toasts
 * the server message, or a generic retry text if that is null. On success, a String payload opens
 * the order-complete screen carrying it; a null payload toasts the message instead.
 */
package app.redeem

import android.content.Context
import android.os.Bundle
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment
import app.util3.AppUtils
import app.util2.LoaderDialogState.LoaderDialog
import androidx.navigation.fragment.NavHostFragment as ViewFinder

internal class OrderCompleteHandler(
    private val context: Context,
    private val fragment: RedeemCouponFragment
) :
    Function1<GenericResponse<*>?, Unit> {
    override fun invoke(response: GenericResponse<*>?) {
        // Dismissed first so the loader closes on every path below.
        LoaderDialog.dismissLoader()
        // The null check comes first, so isAuthorized is only called with a real response.
        if (response == null || !RestUtils.isAuthorized(context, response)) {
            val message: String =
                response?.getMessage() ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            AppUtils.showToast(message)
        } else if (response.getErrorStatus()) {
            val message: String =
                response.getMessage() ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            AppUtils.showToast(message)
        } else {
            val orderMessage: String? = response.getT() as String?
            var process = true
            // process turns false once navigation is attempted, so the toast below runs only when
            // no payload came back.
            if (orderMessage != null) {
                process = false
                try {
                    val navController = ViewFinder.findNavController(fragment)
                    val bundle: Bundle = Bundle()
                    // order_id is always 0 here and the screen reads the text from "message".
                    bundle.putInt("order_id", 0)
                    bundle.putString("message", orderMessage)
                    navController.navigate(R.id.toOrderCompleteFragment, bundle)
                } catch (e: Exception) {
                    // A navigation failure is only printed; no toast follows, because process is
                    // already false.
                    e.printStackTrace()
                }
            }
            if (process) {
                val message: String =
                    response.getMessage() ?: fragment.getString(R.string.something_went_wrong_please_try_again)
                AppUtils.showToast(message)
            }
        }
    }
}
