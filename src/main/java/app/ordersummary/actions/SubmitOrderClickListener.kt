/*
 * Validates the order summary before submitting, checking in a fixed order: no upload in progress,
 * an invoice number, an invoice date, at least one uploaded media path, and at least one item. The
 * first check that fails shows its toast, and the later checks are skipped. When every check
 * passes, uploading is set and a confirmation dialog that cannot be cancelled opens. Its Submit
 * button goes to SummaryDialogClickListener with code 2 and its Cancel button to
 * PermissionDenyClickListener with code 1. CreateOrderCallback later clears uploading, which
 * allows another submission.
 */
package app.ordersummary.actions

import android.view.View
import app.listeners.AbstractClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment
import app.util3.AppUtils

class SubmitOrderClickListener(private val fragment: OrderSummaryFragment) :
    AbstractClickListener() {
    override fun onClick(view: View) {
        val DEFAULT_INDEX: Int = OrderSummaryFragment.DEFAULT_INDEX
        fragment.hideKeyboard()
        // While a submission is in progress, the tap is ignored silently, with no toast.
        var valid = fragment.uploading.not()

        if (valid) {
            if (valid) {
                if (AppUtils.isEmpty(fragment.binding.invoiceNumber)) {
                    AppUtils.showToast(fragment.getString(R.string.please_enter_invoice_number))
                    valid = false
                }
            }
            if (valid) {
                if (AppUtils.isEmpty(fragment.binding.invoiceDate)) {
                    AppUtils.showToast(fragment.getString(R.string.please_select_invoice_date))
                    valid = false
                }
            }
            if (valid) {
                val mediaAdapter = fragment.mediaAdapter
                // When there is no media adapter, this check passes.
                if (mediaAdapter != null && mediaAdapter.getPaths().isEmpty()) {
                    AppUtils.showToast(fragment.getString(R.string.invoice_upload_is_mandatory))
                    valid = false
                }
            }
            if (valid) {
                val itemAdapter = fragment.itemAdapter
                // A missing item adapter counts the same as an empty list.
                if (itemAdapter != null && itemAdapter.getItemCount() > 0) {
                    valid = true
                } else {
                    AppUtils.showToast(fragment.getString(R.string.please_select_any_item))
                    valid = false
                }
            }
            if (valid) {
                // Set before the dialog appears, so further taps are ignored while it is showing.
                fragment.uploading = true
                val context = fragment.context
                if (context != null) {
                    val message: String =
                        fragment.getString(R.string.are_you_sure_you_want_to_submit_order)
                    val yes: String = fragment.getString(R.string.submit)
                    val no: String = fragment.getString(R.string.cancel)
                    val yesListener = SummaryDialogClickListener(
                        fragment,
                        2
                    )
                    val noListener = PermissionDenyClickListener(
                        fragment,
                        1
                    )
                    val dialog = MaterialAlertDialogBuilder(
                        context,
                        R.style.DialogTheme
                    ).apply {
                        setMessage(message)
                        setPositiveButton(yes, yesListener)
                        setNegativeButton(no, noListener)
                        setCancelable(false)
                    }
                    dialog.show()
                }
            }
        }
    }
}
