package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the sign-up screen: the chosen partner type, the OTP read from the SMS
 * broadcast and the address picked in SelectLocationActivity.
 */
class SignupViewModel : ViewModel() {
    val otp = MutableLiveData<String>()

    /** Id of the chosen partner type; 0 while none is chosen. */
    var partnerTypeId: Int = 0
    var partnerType: Int
        get() = partnerTypeId
        set(value) {
            partnerTypeId = value
        }

    /** "lat,lng" of the picked address. */
    var location: String? = null
    var geoloc: String?
        get() = location
        set(value) {
            location = value
        }

    var addressLine: String? = null
    var address: String?
        get() = addressLine
        set(value) {
            addressLine = value
        }

    var city: String? = null
    var state: String? = null
    var pinCode: String? = null
}
