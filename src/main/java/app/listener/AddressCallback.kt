package app.listener

import android.location.Address

/** Receives the addresses found by a reverse geocode; empty when none was found. */
interface AddressCallback {
    fun onAddressesFound(addresses: List<Address>)
}
