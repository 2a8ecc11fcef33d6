/*
 * Handles the partner bank-details response after dismissing the loader. A missing or unauthorized
 * response shows a toast. An error status shows a toast and pops this screen off the back stack.
 * Success passes the UPI and bank details to the view model, then redraws the fragment.
 */
package app.redeem

import android.content.Context
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.PartnerBankData
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment
import app.util3.AppUtils
import app.util2.LoaderDialogState.LoaderDialog
import androidx.navigation.fragment.NavHostFragment as ViewFinder

internal class PartnerBankHandler(
    private val context: Context,
    private val fragment: RedeemCouponFragment
) :
    Function1<GenericResponse<*>?, Unit> {
    override fun invoke(response: GenericResponse<*>?) {
        LoaderDialog.dismissLoader()
        if (response == null || !RestUtils.isAuthorized(context, response)) {
            // The try also covers getString, so a failure while building the message is printed
            // instead of thrown.
            try {
                val message: String =
                    response?.getMessage() ?: fragment.getString(
                        R.string.something_went_wrong_please_try_again
                    )
                AppUtils.showToast(message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (response.getErrorStatus()) {
            try {
                val message: String =
                    response.getMessage() ?: fragment.getString(
                        R.string.something_went_wrong_please_try_again
                    )
                AppUtils.showToast(message)
                val navController = ViewFinder.findNavController(fragment)
                // Leaves the redeem screen, because it cannot proceed without bank details.
                navController.popBackStack()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val data: PartnerBankData? = response.getT() as PartnerBankData?
            if (data != null) {
                fragment.viewModel?.addPaymentDetails(data.getUpiDetails(), data.getBankDetails())
            }
            // Runs even when the payload is null, redrawing with whatever the view model already
            // holds.
            fragment.populateView()
        }
    }
}
