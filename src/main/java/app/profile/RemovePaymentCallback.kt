/*
 * Applies the server reply to a payment-detail removal. On success it drops the removed entry from
 * the view model's paymentDetails and refreshes the fragment; otherwise it only shows a toast.
 * Unlike the sibling callbacks, the toasts here are not wrapped in try/catch.
 */
package app.profile

import android.content.Context
import app.util2.LoaderDialogState
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment

class RemovePaymentCallback(
    private val context: Context,
    private val fragment: ProfileFragment,
    private val details: PartnerPaymentDetails
) : Function1<GenericResponse<*>?, Unit> {
    override fun invoke(response: GenericResponse<*>?) {
        LoaderDialogState.dismissLoader()
        if (response == null || !RestUtils.isAuthorized(context, response)) {
            AppUtils.showToast(response?.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
            return
        }
        if (response.errorStatus) {
            AppUtils.showToast(response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
            return
        }
        // A null payload is treated as failure, and only its presence is checked.
        val typedData: String? = response.t as String?
        if (typedData == null) {
            AppUtils.showToast(response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
            return
        }
        // With no list loaded, nothing changes and updatePaymentVisibility is skipped.
        fragment.viewModel.paymentDetails?.let { types ->
            fragment.viewModel.paymentDetails = ArrayList()
            // An entry is dropped only when both its type and its id match, so removing bank id 5
            // keeps a UPI entry with id 5.
            fragment.viewModel.paymentDetails?.addAll(types.filter { it.paymentType != details.paymentType || it.id != details.id })
            fragment.updatePaymentVisibility()
        }
    }
}
