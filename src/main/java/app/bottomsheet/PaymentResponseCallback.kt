/*
 * Handles the server reply to a payment-details request from PaymentDetailsBottomSheet. It
 * dismisses the loader, then stops with a toast on a null, unauthorized, error-flagged or
 * data-less reply; otherwise it forwards the data to the sheet's shared submit callback and closes
 * the sheet.
 */
package app.bottomsheet

import android.content.Context
import app.util3.AppUtils
import app.util2.LoaderDialogState
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails
import `in`.soltazo.partnerconnect.rest.utils.RestUtils

class PaymentResponseCallback(
    private val context: Context,
    private val fragment: PaymentDetailsBottomSheet,
    private val paymentDetails: PartnerPaymentDetails
) : Function1<GenericResponse<PartnerPaymentDetails>?, Unit> {
    override fun invoke(response: GenericResponse<PartnerPaymentDetails>?) {
        LoaderDialogState.dismissLoader()
        // Null is checked first so isAuthorized never receives null.
        if (response == null || !RestUtils.isAuthorized(context, response)) {
            AppUtils.showToast(
                response?.message ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            )
            return
        }

        if (response.errorStatus) {
            AppUtils.showToast(
                response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            )
            return
        }

        val data = response.t
        if (data == null) {
            AppUtils.showToast(
                response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            )
            return
        }

        // Keeps the request's paymentType, replacing whatever the reply carried.
        data.paymentType = paymentDetails.paymentType
        // If submitCallback is null, the sheet still closes without reporting the payment.
        PaymentDetailsBottomSheet.submitCallback?.onPaymentAdded(data)
        fragment.dismiss()
    }
}
