package signup

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util.Permissions
import `in`.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment

/**
 * Activity results of the sign-up screen. Kind 0: back from the app settings page, the address
 * picker opens once location permission is granted. Kind 1: the address picked in
 * SelectLocationActivity is stored in the view model and shown.
 */
class SignupResultCallback(val fragment: SignupFragment, val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (Permissions.hasLocationPermission(fragment.context)) {
                    fragment.openSelectLocation()
                }
            }
            else -> {
                val data = result.data
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    fragment.viewModel.location = data.getStringExtra("address_geo_loc")
                    fragment.viewModel.addressLine = data.getStringExtra("address_line")
                    fragment.viewModel.city = data.getStringExtra("address_city")
                    fragment.viewModel.state = data.getStringExtra("address_state")
                    fragment.viewModel.pinCode = data.getStringExtra("address_ZIP")
                    fragment.updateAddressText()
                }
            }
        }
    }
}
