/*
 * Handles a newly added payout record. It appends the record, notifies the adapter and refreshes
 * the payout UI, then sets the empty message, the list and the redeem button from the record
 * count. The extensions at the end map these names to the binding's views.
 */
package redeemcoupon

import android.view.View
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment
import app.listeners.FormFieldKey
import databinding.FragmentRedeemMultiCouponBinding

class PaymentAddedListener(private val fragment: RedeemMultiCouponFragment) : FormFieldKey{
    override fun onPaymentAdded(details: PartnerPaymentDetails?) {
        // A null record returns here, before the list, adapter or views change.
        fragment.viewModel.addedPaymentRecords.add(details ?: return)
        fragment.viewModel.addedPaymentRecords.toString()
        // itemCount - 1 is the last row, e.g. position 2 when the adapter holds three items.
        fragment.paymentAdapter.notifyItemInserted(fragment.paymentAdapter.itemCount - 1)
        fragment.updatePaymentUi()
        when (fragment.viewModel.addedPaymentRecords.size) {
            0 -> {
                fragment.binding.emptyState.visibility = View.VISIBLE
                fragment.binding.contentLayout.visibility = View.GONE
                fragment.binding.continueButton.isEnabled = false
            }
            1 -> {
                fragment.binding.emptyState.visibility = View.GONE
                fragment.binding.contentLayout.visibility = View.VISIBLE
                // When there is only one record, it is selected by its payment type and id, and
                // the redeem button is turned on.
                fragment.paymentAdapter.setSelection(
                        fragment.viewModel.addedPaymentRecords[0].paymentType,
                        fragment.viewModel.addedPaymentRecords[0].id)
                fragment.binding.continueButton.isEnabled = true
            }
            else -> {
                fragment.binding.emptyState.visibility = View.GONE
                fragment.binding.contentLayout.visibility = View.VISIBLE
                fragment.binding.continueButton.isEnabled = true
            }
        }
    }
    /**
     * Removals are ignored, and nothing in the list or views changes.
     */
    override fun onPaymentRemoved(details: PartnerPaymentDetails?) {}
}

// The payout views of the multi-coupon screen under the names this listener uses: the "no
// payment details" message, the payout list and the redeem button.
private val FragmentRedeemMultiCouponBinding.emptyState get() = errorMsg
private val FragmentRedeemMultiCouponBinding.contentLayout get() = recyclerPayment
private val FragmentRedeemMultiCouponBinding.continueButton get() = redeemButton
