/*
 * Renders a reward order detail response onto the order detail fragment. Failed or empty responses
 * show an error. Otherwise it fills in the order header, points, optional cash amount, comment
 * menu item and line items. The private extensions at the end map the names used here onto the
 * fragment's and adapter's members.
 */
package rewards.orderdetail

import androidx.core.view.isVisible
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.CommentsResponse
import `in`.soltazo.partnerconnect.rest.response.reward.order_detail.RewardOrderDetail
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.order_item.RewardOrderDetailFragment
import java.util.Locale
import app.util2.LoaderDialogState
import app.adapters.OrderSkuAdapter
import `in`.soltazo.partnerconnect.rest.response.order.OrderSKU
import rewards.StringHelperNames as n0_2
import app.util3.AppUtils
import rewards.DateHelperNames as n_2

internal class RewardOrderDetailObserver(
    private val fragment: RewardOrderDetailFragment
) : (GenericResponse<RewardOrderDetail>?) -> Unit {
    override fun invoke(response: GenericResponse<RewardOrderDetail>?) {
        // The loader is dismissed before any check, so it closes on every outcome.
        LoaderDialogState.LoaderDialog.dismissLoader()
        if (response == null) {
            fragment.showError(fragment.getString(R.string.something_went_wrong_please_try_again))
            return
        }
        // A transport failure shows the generic message, while a server-flagged error shows the
        // server's own message.
        if (response.throwable != null) {
            fragment.showError(fragment.getString(R.string.something_went_wrong_please_try_again))
            return
        }
        if (response.errorStatus) {
            fragment.showError(response.message)
            return
        }

        val rewardOrderDetail = response.t
        rewardOrderDetail?.let {
            val orderData = rewardOrderDetail.orderData
            orderData?.let {
                // For example, an orderId of 1042 is shown as "#1042".
                fragment.binding.orderId.text = "#%s".format(it.orderId)
                fragment.binding.orderDate.text =
                    n_2.P(it.dateCreated, "dd MMM, yyyy")
                // The execute date uses lastUpdated unless n0_2.Q returns true for it, in which
                // case dateCreated is formatted in its place.
                if (!n0_2.Q(it.lastUpdated)) {
                    fragment.binding.orderExecuteDate.text =
                        n_2.P(it.lastUpdated, "dd MMM yyyy hh:mm a")
                } else {
                    fragment.binding.orderExecuteDate.text =
                        n_2.P(it.dateCreated, "dd MMM yyyy hh:mm a")
                }
                fragment.binding.orderStatus.text = it.statusName
                fragment.binding.awardName.text = it.name
                fragment.binding.pointsLabel.isVisible = true
                fragment.binding.points.isVisible = true
                // rewardPoints chooses the plural form, and the n0_2.Y result fills its
                // placeholder.
                fragment.binding.points.text =
                    fragment.resources.getQuantityString(
                        R.plurals.points,
                        it.rewardPoints,
                        n0_2.Y(it.rewardPoints)
                    )
                // Cash fields are only shown for redemption type 3.
                if (it.redemptionType == 3) {
                    fragment.binding.cashLabel.isVisible = true
                    fragment.binding.cashValue.isVisible = true
                    // The amount as returned by n0_2.y is prefixed with the rupee sign.
                    fragment.binding.cashValue.text =
                        "\u20b9%s".format(n0_2.y(it.amount, 0))
                } else {
                    fragment.binding.cashLabel.isVisible = false
                    fragment.binding.cashValue.isVisible = false
                }
                if (AppUtils.hasText(it.comment)) {
                    // The comment is stored on the view model with lastUpdated as its date and an
                    // empty name, and only then is the comments menu item shown.
                    fragment.viewModel.comment = CommentsResponse().apply {
                        comment = it.comment
                        createDate = it.lastUpdated
                        name = ""
                    }
                    fragment.menuItem?.isVisible = true
                } else {
                    fragment.menuItem?.isVisible = false
                }
            }
            // Without order data the header fields are left untouched and only the menu item is
            // hidden, while the item count and list below are still set.
            if (orderData == null) {
                fragment.menuItem?.isVisible = false
            }

            val orderResponsesString = fragment.getString(R.string.d_items)
            // Fills the d_items string with the number of order lines, using the default locale.
            fragment.binding.orderItemsCount.text = String.format(
                Locale.getDefault(), orderResponsesString,
                rewardOrderDetail.ordLine.size
            )

            fragment.orderLineAdapter.setItems(rewardOrderDetail.ordLine)
        }
        // A successful response without a body also shows the generic error.
        if (rewardOrderDetail == null) {
            fragment.showError(fragment.getString(R.string.something_went_wrong_please_try_again))
        }
    }
}

// The order detail screen's error display, comments menu item and item list under the names
// used above.
private fun RewardOrderDetailFragment.showError(message: String?) = showMessageAndNavigateUp(message)
private val RewardOrderDetailFragment.menuItem get() = commentsMenuItem
private val RewardOrderDetailFragment.orderLineAdapter get() = adapter
private fun OrderSkuAdapter.setItems(list: List<OrderSKU>?) = setSkus(list)
