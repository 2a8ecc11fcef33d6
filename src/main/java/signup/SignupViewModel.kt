package signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the login screen: the current step (1 mobile entry, 2 PIN login,
 * 3 reset PIN with OTP, 4 set PIN with OTP) and the OTP read from the SMS broadcast.
 */
class SignupViewModel : ViewModel() {
    /** The current step (unset until the first step change, which reads as step 1); LoginStateHandler redraws the screen for each value. */
    val loginState = MutableLiveData<Int>()

    /** The code taken from an OTP SMS (posted from the broadcast receiver). */
    val otpCode = MutableLiveData<String>()

    /** Reads back and clears the last OTP for the OTP steps. */
    val store = OtpStore(otpCode)

    var otpReference: String = ""
    var pinValue: String = ""
    var partnerName: String? = null

    var state: Int
        get() = loginState.value ?: 1
        set(value) {
            loginState.value = value
        }

    fun setStep(step: Int) {
        state = step
    }

    class OtpStore(private val data: MutableLiveData<String>) {
        fun saveUserData(value: String) {
            data.value = value
        }

        fun getUserData(): String? = data.value
    }
}
