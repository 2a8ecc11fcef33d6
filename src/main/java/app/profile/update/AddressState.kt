package app.profile.update

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.models.AddressData
import `in`.soltazo.partnerconnect.rest.response.PartnerProfileData

/** State of the update-profile screen: the stored profile and the address being edited. */
class AddressState : ViewModel() {
    @JvmField
    var partnerProfile: PartnerProfileData? = null

    @JvmField
    var addressData: AddressData? = null

    val address: AddressData?
        get() = addressData
}
