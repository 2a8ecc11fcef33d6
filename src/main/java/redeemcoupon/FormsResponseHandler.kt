/*
 * Chooses the step after the redeem forms are fetched. With no forms the redemption is confirmed
 * at once, and otherwise the forms dialog opens. A missing, unauthorized or error response only
 * shows a message and stores nothing.
 */
package redeemcoupon

import android.content.Context
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment
import app.util3.AppUtils

class FormsResponseHandler(private val context: Context, private val fragment: RedeemMultiCouponFragment) : (GenericResponse<List<FormCoreData>>?) -> Unit {
    override fun invoke(response: GenericResponse<List<FormCoreData>>?) {
        if (response == null || !RestUtils.isAuthorized(context, response)) {
            AppUtils.showMessage(response?.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
            return
        }

        if (!response.errorStatus) {
            // A null form list is stored as empty, so a successful response with no data goes
            // straight to confirmRedeem.
            fragment.viewModel.forms = response.t ?: ArrayList()

            if (fragment.viewModel.forms.isEmpty()) {
                fragment.confirmRedeem()
            } else {
                fragment.showFlexFormsDialog(fragment.viewModel.forms)
            }
        } else {
            AppUtils.showMessage(response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
        }
    }
}
