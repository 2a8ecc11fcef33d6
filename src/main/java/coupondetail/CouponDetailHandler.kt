/*
 * Observes the coupon transaction response. It first dismisses the loader, then either reports an
 * error and leaves the screen through showMessageAndNavigateUp, or writes the item's fields into
 * the fragment's binding. A server-reported error shows the server's message when it has one. A
 * null response, a thrown failure or a missing item shows the generic message.
 */
package coupondetail

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.util.DateUtils
import app.util2.LoaderDialogState.LoaderDialog
import app.util3.StringUtils
import app.util3.setAmountString
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.request.RedemptionItem
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.coupon_txn_detail.CouponTransactionDetailFragment

/**
 * Fills the coupon transaction detail screen, or shows the error and leaves the screen.
 */
class CouponDetailHandler(
    private val context: Context,
    private val fragment: CouponTransactionDetailFragment
) : Observer<GenericResponse<RedemptionItem>?> {

    /**
     * Dismissed before any branch, so the loader closes on success and failure alike.
     */
    override fun onChanged(value: GenericResponse<RedemptionItem>?) {
        LoaderDialog.dismissLoader()
        val item = value?.t
        // Checked first, so a server error whose item is null still shows the server's message
        // rather than the generic one.
        if (value != null && value.throwable == null && value.errorStatus) {
            CouponTransactionDetailFragment.showMessageAndNavigateUp(
                fragment, value.message ?: context.getString(R.string.something_went_wrong_please_try_again)
            )
            return
        }
        if (value == null || value.throwable != null || item == null) {
            CouponTransactionDetailFragment.showMessageAndNavigateUp(
                fragment, context.getString(R.string.something_went_wrong_please_try_again)
            )
            return
        }
        val binding = fragment.binding
        binding.couponTitle.text = item.title
        binding.couponCode.text = context.getString(R.string.coupon_code_s, item.couponCode)
        binding.transactionId.text = "#" + item.transId
        // couponType 2 gets the amount label and every other type gets the points label;
        // setAmountString is given the type as well.
        binding.amount.setAmountString(
            item.amount, 0, item.couponType,
            context.getString(if (item.couponType == 2) R.string.amount__ else R.string.points__)
        )
        binding.createDate.text = DateUtils.format(item.createDate, "dd MMM yyyy hh:mm a")
        binding.lastUpdated.text = DateUtils.format(item.lastUpdated, "dd MMM yyyy hh:mm a")
        binding.status.text = item.statusName
        binding.status.setTextColor(
            ContextCompat.getColor(
                context, when (item.status) {
                    2 -> R.color.dark_green
                    3, 4 -> R.color.red
                    else -> R.color.primaryColor
                }
            )
        )
        // Null or blank reference and comments hide their rows; the text is set either way.
        binding.referenceId.visibility =
            if (StringUtils.isNullOrEmpty(item.referenceId)) View.GONE else View.VISIBLE
        binding.referenceId.text = item.referenceId
        binding.comments.visibility =
            if (StringUtils.isNullOrEmpty(item.comments)) View.GONE else View.VISIBLE
        binding.comments.text = item.comments
        // Blank parts are dropped before joining, e.g. address null, city "Pune", state blank,
        // pincode "411001" gives "Pune, 411001"; if all four are blank the row is hidden.
        val address = listOf(item.address, item.city, item.state, item.pincode)
            .filter { !StringUtils.isNullOrEmpty(it) }.joinToString(", ")
        binding.address.visibility = if (address.isEmpty()) View.GONE else View.VISIBLE
        binding.address.text = address
    }
}
