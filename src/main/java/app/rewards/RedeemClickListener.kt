/*
 * Checks a redeem tap against limits held as companion values on RewardProductItemFragment, then
 * starts redemption. The checks form one if/else chain in a fixed order: points, then maximum
 * quantity, then minimum quantity. Only the first failing rule is reported. When all pass and the
 * fragment has a context, an item of type 3 opens a coupon popup through navigation. Any other
 * type gets a confirmation dialog whose positive button is handled by DialogClickListener.
 */
package app.rewards

import android.view.View
import androidx.navigation.fragment.findNavController
import app.listeners.AbstractClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.product_detail.RewardProductItemFragment
import java.util.Locale
import app.bottomsheet.DialogClickListener
import app.util3.AppUtils
import pelrira.ToRedeemCouponFragment as ToPopUpDialog

/**
 * Triggered when redeem button is clicked.
 * Checks the available points, min Qty and Max Qty.
 * */
class RedeemClickListener(private val fragment: RewardProductItemFragment) :
    AbstractClickListener() {

    override fun onClick(v: View) {
        val qty = fragment.qty
        var canOrder = true
        // Example: minPoints 500 with redeemablePoints 400 blocks the order; equal values pass.
        if (RewardProductItemFragment.minPoints > fragment.navArgs.value.redeemablePoints) {
            canOrder = false
            AppUtils.displayMessage(fragment.getString(R.string.you_do_not_have_enough_points_to_redeem_this_product))
        } else if (qty > RewardProductItemFragment.maxQty) {
            canOrder = false
            AppUtils.displayMessage(
                String.format(
                    Locale.getDefault(),
                    fragment.getString(R.string.can_not_order_more_than_d_quantity),
                    RewardProductItemFragment.maxQty
                )
            )
        } else if (qty < RewardProductItemFragment.minQty) {
            canOrder = false
            AppUtils.displayMessage(
                String.format(
                    Locale.getDefault(),
                    fragment.getString(R.string.can_not_order_less_than_d_quantity),
                    RewardProductItemFragment.minQty
                )
            )
        }

        if (canOrder) {
            val context = fragment.context
            // A fragment with no context skips both paths, so the tap then does nothing even after
            // passing every check.
            if (context != null) {
               if (fragment.viewModel.selectedItem?.type == 3) {
                   try {
                       fragment.findNavController()
                           .navigate(
                               ToPopUpDialog(
                                   0F,
                                   3,
                                   null,
                                   fragment.viewModel.selectedItem
                               )
                           )
                   } catch (e: Exception) {
                       // Navigation failures are caught and printed, and no message is shown.
                       e.printStackTrace()
                   }
               }
                else {
                   val message: String =
                       fragment.getString(R.string.are_you_sure_you_want_to_redeem_this_product)
                   val positiveText: String =
                       fragment.getString(R.string.redeem_)
                   val negativeText: String = fragment.getString(R.string.cancel)
                   // The positive button hands control to DialogClickListener, which receives the
                   // fragment. The negative button has no listener and only closes the dialog.
                   val listener = DialogClickListener(26, fragment)

                   val alertDialogBuilder = MaterialAlertDialogBuilder(
                       context,
                       R.style.DialogTheme
                   )
                   alertDialogBuilder.apply {
                       setMessage(message)
                       setPositiveButton(positiveText, listener)
                       setNegativeButton(negativeText, null)
                       // Because the dialog cannot be cancelled, it closes only through one of its
                       // two buttons.
                       setCancelable(false)
                   }
                   alertDialogBuilder.create().show()
               }
            }
        }
    }
}
