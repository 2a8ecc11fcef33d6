package app.redeem

import android.location.Address
import fd.AddressCallback
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment
import ue.m_2

internal class AddressResultListener(private val fragment: RedeemCouponFragment) :
    AddressCallback {
    override fun onAddressResult(addresses: List<Address>) {
        // Nothing is set when no address is picked.
        val address: Address? = m_2.N0(addresses)
        if (address != null) {
            // The geocoded address goes into the UPI and bank fields. Coordinates are joined as
            // "lat,lng", e.g. "12.9,77.6".
            fragment.viewModel?.upiVpa =
                address.getLatitude().toString() + "," + address.getLongitude()
            fragment.viewModel?.upiName = address.getAddressLine(0)
            fragment.viewModel?.bankAccount = address.getLocality()
            fragment.viewModel?.bankName = address.getAdminArea()
            fragment.viewModel?.bankIfsc = address.getPostalCode()
        }
    }
}
