/*
 * Handles reward-order validation after dismissing the loader. A null response, one carrying a
 * throwable, or one with no payload shows a "try again later" dialog; an error status shows the
 * server message or that text. A valid payload opens the order-complete screen with the server
 * message or a congratulations text. An invalid payload shows the first invalid item's error, or a
 * general message when no item is flagged. Unlike the other redeem handlers here, it does not call
 * RestUtils.isAuthorized.
 */
package app.redeem

import android.os.Bundle
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.reward.validation.RewardOrderValidationResponse
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment
import app.util2.LoaderDialogState.LoaderDialog
import androidx.navigation.fragment.NavHostFragment as ViewFinder

internal class RewardValidationHandler(private val fragment: RedeemCouponFragment) :
    Function1<GenericResponse<*>?, Unit> {
    override fun invoke(response: GenericResponse<*>?) {
        LoaderDialog.dismissLoader()
        if (response == null) {
            val message: String = fragment.getString(R.string.something_went_wrong_please_try_again_later)
            fragment.showMessageDialog(message, false)
        } else if (response.getThrowable() != null) {
            val message: String = fragment.getString(R.string.something_went_wrong_please_try_again_later)
            fragment.showMessageDialog(message, false)
        } else if (response.getErrorStatus()) {
            val message: String =
                response.getMessage() ?: fragment.getString(R.string.something_went_wrong_please_try_again_later)
            fragment.showMessageDialog(message, false)
        } else {
            val data: RewardOrderValidationResponse? = response.getT() as RewardOrderValidationResponse?
            if (data != null) {
                var process = true
                // Only the first invalid item's error is shown, and the order screen is skipped.
                // If the response is flagged invalid but no item is, a general error is shown
                // and the order screen is skipped.
                if (data.isInValid()) {
                    // Entries are checked in list order. Example: [valid, invalid "Out of stock",
                    // invalid "Limit reached"] shows only "Out of stock".
                    for (clickListener in data.getRewardItemValidity()) {
                        if (clickListener.isInvalid()) {
                            process = false
                            // The item error dialog passes true, while every other dialog in this
                            // handler passes false.
                            fragment.showMessageDialog(clickListener.getError(), true)
                            break
                        }
                    }
                    if (process) {
                        process = false
                        val message: String = response.getMessage()
                            ?: fragment.getString(R.string.something_went_wrong_please_try_again_later)
                        fragment.showMessageDialog(message, false)
                    }
                }
                // Still true only when isInValid() returned false.
                if (process) {
                    val message: String =
                        response.getMessage()
                            ?: fragment.getString(R.string.congratulations_your_order_has_been_placed_successfully)
                    try {
                        val navController = ViewFinder.findNavController(fragment)
                        val bundle: Bundle = Bundle()
                        // As in OrderCompleteHandler, order_id is fixed at 0 and the text goes
                        // under "message".
                        bundle.putInt("order_id", 0)
                        bundle.putString("message", message)
                        navController.navigate(R.id.toOrderCompleteFragment, bundle)
                    } catch (e: Exception) {
                        // A navigation failure is only printed, so no dialog or screen change
                        // follows.
                        e.printStackTrace()
                    }
                }
            } else {
                // A success status with a null payload is treated as a failure.
                val message: String = fragment.getString(R.string.something_went_wrong_please_try_again_later)
                fragment.showMessageDialog(message, false)
            }
        }
    }
}
