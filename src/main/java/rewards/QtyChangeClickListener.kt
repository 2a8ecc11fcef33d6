/*
 * Handles the reward product screen's plus and terms buttons, keeping the fragment's shared
 * totalPoints in step with the quantity.
 */
package rewards

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.util3.AppUtils
import app.util3.StringUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.product_detail.RewardProductItemFragment

/**
 * Reward product screen clicks: kind 0 adds one to the quantity (up to the item's maximum),
 * kind 1 shows the item's terms and conditions.
 */
class QtyChangeClickListener(
    private val fragment: RewardProductItemFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val qty = fragment.getQty()
                // A maxQty of 0 or less means no limit. Otherwise the quantity stops at maxQty;
                // for example, with maxQty 3 a quantity of 3 shows the limit message.
                if (RewardProductItemFragment.maxQty in 1..qty) {
                    AppUtils.showMessage(fragment.getString(R.string.maximum_limit_reached_for_this_product))
                } else {
                    val newQty = qty + 1
                    fragment.updateQty(newQty)
                    // The total is the quantity times the item's points, using 1 point when no
                    // item is loaded; for example, 4 items of 250 points give 1000.
                    RewardProductItemFragment.totalPoints = newQty * (fragment.viewModel.rewardItem?.points ?: 1)
                    fragment.updateTotal(RewardProductItemFragment.totalPoints)
                }
            }
            else -> {
                val context = fragment.context ?: return
                // The terms are HTML, rendered through StringUtils.fromHtml.
                AlertDialog.Builder(context, R.style.DialogTheme)
                    .setTitle(R.string.terms_and_conditions)
                    .setMessage(StringUtils.fromHtml(fragment.viewModel.rewardItem?.tnc))
                    .setPositiveButton(R.string.okay, null)
                    .create().show()
            }
        }
    }
}
