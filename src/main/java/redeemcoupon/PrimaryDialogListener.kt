/*
 * Acts on the positive button of the multi-coupon screen's dialogs. The redeem path gathers the
 * scanned coupons, the chosen address, the payout account and any form answers into one
 * RedeemCouponRequest. It then hands the call's result to RedeemSuccessHandler while the view
 * lives.
 */
package redeemcoupon

import android.content.DialogInterface
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.util3.AppUtils
import com.google.gson.Gson
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.BaseService
import `in`.soltazo.partnerconnect.rest.request.RedeemCouponRequest
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment

/**
 * Positive answers of the multi-coupon screen's dialogs: kind 0 cancels the redemption and leaves
 * the screen, kind 1 redeems every scanned coupon to the selected payout account.
 */
class PrimaryDialogListener(
    private val fragment: RedeemMultiCouponFragment,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> try {
                NavHostFragment.findNavController(fragment).navigateUp()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else -> {
                // The button is re-enabled before any check, so every early return below still
                // leaves it usable.
                fragment.binding.redeemButton.isEnabled = true
                // With no context or no resolved address, the dialog closes without a request or a
                // message.
                val context = fragment.context ?: return
                val address = fragment.viewModel.address ?: return
                val codes = fragment.couponAdapter.currentList.map { it.getCouponCode() }
                if (codes.isEmpty()) {
                    AppUtils.showMessage(fragment.getString(R.string.no_coupons_found))
                    return
                }
                val request = RedeemCouponRequest()
                request.couponCode = ArrayList(codes)
                request.geoLoc = address.geoLoc
                request.address = address.address
                request.city = address.city
                request.state = address.state
                request.pinCode = address.pinCode
                val selection = fragment.paymentAdapter.getSelection()
                // The payment adapter's selection pairs a type with a detail id. Type 1 fills the
                // bank id and type 2 the UPI id; any other type leaves both unset.
                if (selection.first == 1) {
                    request.bankDetailId = selection.second
                } else if (selection.first == 2) {
                    request.upiDetailId = selection.second
                }
                // Metadata is sent only when forms exist, as their Gson JSON.
                if (fragment.viewModel.forms.isNotEmpty()) {
                    request.metadata = Gson().toJson(fragment.viewModel.forms)
                }
                // Observed with the view lifecycle owner, so a result that arrives after the view
                // is destroyed is not delivered.
                BaseService.redeemCoupon(context, request).observe(
                    fragment.viewLifecycleOwner, Observer(RedeemSuccessHandler(context, fragment))
                )
            }
        }
    }
}
