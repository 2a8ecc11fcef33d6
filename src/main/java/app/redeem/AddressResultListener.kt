/*
 * Copies the first geocoded address into the redeem screen. The view model's payment fields
 * receive "latitude,longitude", the first address line, locality, admin area and postal code, and
 * the fragment also gets a LocationDetails built from the same five values.
 */
package app.redeem

import android.location.Address
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment
import app.listener.AddressCallback

internal class AddressResultListener(private val fragment: RedeemCouponFragment) :
    AddressCallback {
    override fun onAddressesFound(addresses: List<Address>) {
        // An empty list leaves both the view model and the fragment unchanged.
        val address: Address? = addresses.firstOrNull()
        if (address != null) {
            // Example: latitude 12.97 and longitude 77.59 give "12.97,77.59". A null viewModel
            // skips these assignments, but locationDetails below is still set.
            fragment.viewModel?.upiVpa =
                address.getLatitude().toString() + "," + address.getLongitude()
            fragment.viewModel?.upiName = address.getAddressLine(0)
            fragment.viewModel?.bankAccount = address.getLocality()
            fragment.viewModel?.bankName = address.getAdminArea()
            fragment.viewModel?.bankIfsc = address.getPostalCode()
            fragment.locationDetails = LocationDetails(
                address.getLatitude().toString() + "," + address.getLongitude(),
                address.getAddressLine(0), address.getLocality(), address.getAdminArea(),
                address.getPostalCode()
            )
        }
    }
}
