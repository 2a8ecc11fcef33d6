/*
 * Handles the coupon-redemption response after dismissing the loader. A missing, unauthorized or
 * error-status response toasts the server message or a generic retry text. Success shows a message
 * dialog with the returned text.
 */
package app.redeem

import android.content.Context
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment
import app.util3.AppUtils
import app.util2.LoaderDialogState.LoaderDialog

internal class RedeemCouponResponseHandler(
    private val context: Context,
    private val fragment: RedeemCouponFragment
) :
    Function1<GenericResponse<*>?, Unit> {
    override fun invoke(response: GenericResponse<*>?) {
        LoaderDialog.dismissLoader()
        // The null check precedes isAuthorized, so that call never receives null.
        if (response == null || !RestUtils.isAuthorized(context, response)) {
            val message: String =
                response?.getMessage() ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            AppUtils.showToast(message)
        } else if (response.getErrorStatus()) {
            val message: String =
                response.getMessage() ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            AppUtils.showToast(message)
        } else {
            // A null payload falls back to the default "coupons redeemed successfully" text.
            val data: String = response.getT() as String?
                ?: fragment.getString(R.string.coupons_redeemed_successfully)
            fragment.showMessageDialog(data, true)
        }
    }
}
