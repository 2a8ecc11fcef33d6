package redeemcoupon

import android.content.DialogInterface
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment

/**
 * Other answers of the multi-coupon screen's dialogs: kind 0 asks for the location again, kind 1
 * (redeem not confirmed) enables the redeem button again.
 */
class SecondaryDialogListener(
    private val fragment: RedeemMultiCouponFragment,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> fragment.checkLocationPermission()
            else -> fragment.binding.redeemButton.isEnabled = true
        }
    }
}
