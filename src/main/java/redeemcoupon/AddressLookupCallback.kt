/*
 * Turns the first geocoder result into the multi-coupon screen's address, with coordinates, first
 * street line, city, state and PIN. An empty list leaves the view model's address unchanged.
 */
package redeemcoupon

import android.location.Address
import `in`.soltazo.partnerconnect.models.AddressData
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment
import app.listener.AddressCallback

class AddressLookupCallback(private val fragment: RedeemMultiCouponFragment) : AddressCallback {
    override fun onAddressesFound(addresses: List<Address>) {
        addresses.firstOrNull()?.let { address ->
            fragment.viewModel.address = AddressData().apply {
                // Coordinates become one string, e.g. latitude 12.9 and longitude 77.6 give
                // "12.9,77.6".
                geoLoc = "${address.latitude},${address.longitude}"
                this.address = address.getAddressLine(0)
                city = address.locality
                state = address.adminArea
                pinCode = address.postalCode
            }
        }
    }
}
