/*
 * Closes the loader and stores the response's UPI handle list in the view model. A null, failed,
 * error or null-bodied response keeps the previous handles and shows no message.
 */
package redeemcoupon

import `in`.soltazo.partnerconnect.models.UpiHandle
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment
import app.util2.LoaderDialogState.LoaderDialog

class UpiHandlesResponseHandler(private val fragment: RedeemMultiCouponFragment) : (GenericResponse<List<UpiHandle>>?) -> Unit {
    override fun invoke(response: GenericResponse<List<UpiHandle>>?) {
        LoaderDialog.dismissLoader()

        if (response != null && response.throwable == null && !response.errorStatus && response.t != null) {
            fragment.viewModel.upiHandles = response.t ?: ArrayList()
        }
    }
}
