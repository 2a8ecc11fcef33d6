/*
 * Handles the redeem response. It closes the loader, and on success shows a dialog that can't be
 * cancelled and whose only button navigates back. On failure it shows the server message or a
 * generic error. The success text is the response body if there is one, or else a fixed "redeemed
 * successfully" string.
 */
package redeemcoupon

import android.content.Context
import app.bribenix.callbacks.NavigateBackClickListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment
import app.util2.LoaderDialogState.LoaderDialog
import app.util3.AppUtils
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder

class RedeemSuccessHandler(private val context: Context, private val fragment: RedeemMultiCouponFragment) : (GenericResponse<String>?) -> Unit {
    override fun invoke(response: GenericResponse<String>?) {
        LoaderDialog.dismissLoader()

        if (response == null || !RestUtils.isAuthorized(context, response)) {
            AppUtils.showMessage(response?.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
            return
        }

        if (!response.errorStatus) {
            val message = response.t ?: fragment.getString(R.string.coupons_redeemed_successfully)
            // If the fragment has no context, no dialog appears and nothing navigates back.
            fragment.context?.let {
                AlertDialogBuilder(it, R.style.DialogTheme).apply {
                    // Because the dialog can't be cancelled, this button is the only way to
                    // dismiss it.
                    setPositiveButton(fragment.getString(R.string.okay), NavigateBackClickListener(true, fragment, 3))
                    setNegativeButton(null, null)
                    setCancelable(false)
                    setMessage(message)
                }.create().show()
            }
        } else {
            // An error status with no message falls back to the generic retry text.
            response.message?.let {
                AppUtils.showMessage(it)
            } ?: run {
                AppUtils.showMessage(fragment.getString(R.string.something_went_wrong_please_try_again))
            }
        }
    }
}
