/*
 * Handles the saved payout details response. It closes the loader, then reports failures or adds
 * the UPI and bank records to the view model's list before the fragment builds its view. A missing
 * or unauthorized response only shows a message. An error status also pops the navigation stack
 * and leaves the screen.
 */
package redeemcoupon

import android.content.Context
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.PartnerBankData
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment
import app.util2.LoaderDialogState.LoaderDialog
import app.util3.AppUtils
import androidx.navigation.fragment.NavHostFragment as ViewFinder

class BankDetailsResponseHandler(private val context: Context, private val fragment: RedeemMultiCouponFragment) : (GenericResponse<PartnerBankData>?) -> Unit {
    override fun invoke(response: GenericResponse<PartnerBankData>?) {
        LoaderDialog.dismissLoader()

        if (response == null || !RestUtils.isAuthorized(context, response)) {
            try {
                AppUtils.showMessage(
                    response?.message ?: fragment.getString(R.string.something_went_wrong_please_try_again)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        if (response.errorStatus) {
            try {
                AppUtils.showMessage(
                    response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again)
                )
                // Leaving here means initView never runs for an error response.
                ViewFinder.findNavController(fragment).popBackStack()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // Payment type 2 marks UPI records, 1 marks bank accounts
        response.t?.let { bankData ->
            fragment.viewModel.addedPaymentRecords.apply {
                // UPI records go in before bank records, so the list holds all UPI entries and
                // then all bank entries. Each record is tagged in place. addAll keeps any entries
                // already in the list.
                addAll(bankData.upiDetails.map { it.also { record -> record.paymentType = 2 } })
                addAll(bankData.bankDetails.map { it.also { record -> record.paymentType = 1 } })
            }
        }

        // This also runs when response.t is null, so the view is built from whatever records the
        // list already holds.
        fragment.initView()
    }
}
