/*
 * Receives the reward order validation response, closes the loader, and then either shows an error
 * dialog or navigates to the order-complete screen. The checks run in order: null response,
 * throwable, errorStatus, null body, then the isInValid flag. Each failure shows one dialog and
 * returns. On success, the message uses the points times the quantity of the rewardItem given to
 * the constructor.
 */
package app.rewards

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem
import `in`.soltazo.partnerconnect.rest.response.reward.validation.RewardOrderValidationResponse
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.product_detail.RewardProductItemFragment
import kotlin.jvm.internal.Lambda
import app.util2.LoaderDialogState.LoaderDialog

/**
 * Triggered when validation api returns response.
 * */
class OrderValidationHandler(private val fragment: RewardProductItemFragment,
                             private val rewardItem: RewardProductItem) :
    Lambda<Unit>(1),
    Function1<Any?, Unit> {

    override fun invoke(t: Any?): Unit {
        val response = t as GenericResponse<*>?
        LoaderDialog.dismissLoader()
        if (response == null) {
            fragment.showMessageDialog(fragment.getString(R.string.something_went_wrong_please_try_again),
                false)
            return Unit
        }

        if (response.throwable != null) {
            fragment.showMessageDialog(fragment.getString(R.string.something_went_wrong_please_try_again),
                false)
            return Unit
        }

        if (response.errorStatus) {
            fragment.showMessageDialog(response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again),
                false)
            return Unit
        }

        // The cast throws if t is not a RewardOrderValidationResponse. Only null takes the branch
        // below.
        val validationResponse = response.t as RewardOrderValidationResponse?
        if (validationResponse == null) {
            fragment.showMessageDialog(fragment.getString(R.string.something_went_wrong_please_try_again),
                false)
            return Unit
        }

        var success = true
        // Only the first invalid item's error is shown. If isInValid is set but no item is
        // flagged, a general error is shown instead.
        if (validationResponse.isInValid) {
            // The loop variable shadows the constructor's rewardItem. The success message uses the
            // constructor property, not any item from this loop.
            for (rewardItem in validationResponse.rewardItemValidity) {
                if (rewardItem.isInvalid) {
                    success = false
                    fragment.showMessageDialog(rewardItem.error, true)
                    break
                }
            }
            if (success) {
                success = false
                fragment.showMessageDialog(response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again),
                    false)
            }
        }
        if (success) {
            // Example: points 250 and qty 3 put 750 into the message.
            val message = fragment.getString(
                R.string.gift_order_for_points_reward_points_has_been_placed_successfully,
                (rewardItem.points * rewardItem.qty)
            )
            try {
                val bundle = Bundle()
                // order_id is always 0 here; only message carries content from this response.
                bundle.putInt("order_id", 0)
                bundle.putString("message", message)
                // Navigation exceptions are caught and printed, which leaves the user on the
                // current screen with no dialog.
                fragment.findNavController()
                    .navigate(R.id.toOrderCompleteFragment, bundle, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Unit
    }

}
