/*
 * Handles the server reply to a partner bank-data request for ProfileFragment. It first dismisses
 * the loader, then shows a toast on any failure, and on success rebuilds the view model's
 * paymentDetails from the UPI and bank lists. Each exit path ends by calling
 * updatePaymentVisibility, so the fragment always refreshes from whatever list it currently holds.
 */
package app.profile

import android.content.Context
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.PartnerBankData
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment
import app.util2.LoaderDialogState
import androidx.navigation.fragment.NavHostFragment

class BankDetailsCallback(
    private val context: Context,
    private val fragment: ProfileFragment
) : Function1<GenericResponse<*>?, Unit> {
    override fun invoke(response: GenericResponse<*>?) {
        LoaderDialogState.dismissLoader()
        // A null reply and one that RestUtils.isAuthorized rejects share this branch, and the
        // server message is preferred over the generic string.
        if (response == null || !RestUtils.isAuthorized(context, response)) {
            try {
                AppUtils.showToast(response?.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            fragment.updatePaymentVisibility()
            return
        }
        if (response.errorStatus) {
            try {
                AppUtils.showToast(response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
                // Navigation runs inside the try, so a failure to find the controller is only
                // printed and updatePaymentVisibility still runs.
                NavHostFragment.findNavController(fragment).navigateUp()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            fragment.updatePaymentVisibility()
            return
        }
        val bankData: PartnerBankData? = response.t as PartnerBankData?
        if (bankData == null) {
            try {
                AppUtils.showToast(fragment.getString(R.string.no_data_found_camelcase))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            fragment.updatePaymentVisibility()
            return
        }

        // When both lists are empty, the old paymentDetails list is kept as it is rather than
        // cleared.
        if (!bankData.upiDetails.isEmpty() || !bankData.bankDetails.isEmpty()) {
            fragment.viewModel.paymentDetails = ArrayList()
            // Process UPI details
            val upiData: List<PartnerPaymentDetails> = bankData.upiDetails
            fragment.viewModel.paymentDetails?.addAll(upiData.map {
                // Each entry is tagged in place, with 2 marking UPI and 1 marking bank; these are
                // the values ProfileViewModel.getSlotStatus counts, and UPI entries end up first
                // in the list.
                it.paymentType = 2
                it
            })
            // Process Bank details
            val bankDetails: List<PartnerPaymentDetails> = bankData.bankDetails
            fragment.viewModel.paymentDetails?.addAll(bankDetails.map {
                it.paymentType = 1
                it
            })
        }
        fragment.updatePaymentVisibility()
    }
}
