/*
 * Lets the user edit their name, email and gender, and pick an address on a separate location
 * screen. When the view is created, the fields are filled from the stored user data, and the
 * address is shown only if its geo location is usable. Tapping the address field checks the fine
 * location permission, asks for fine and coarse location if it is missing, then opens the location
 * screen with the current address as extras. That screen's result replaces the address held in the
 * view model and refreshes the shown text. The launchers are registered as fields because
 * registerForActivityResult must be called before the fragment is created.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.profile_update

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import base.BaseFragment
import app.util3.StringUtils
import databinding.FragmentUpdateProfileBinding
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.AddressData
import `in`.soltazo.partnerconnect.ui.activity.SelectLocationActivity
import app.profile.update.AddressState
import app.util3.AppUtils
import app.click.DispatchingClickListener

class UpdateProfileFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_STATUS = 0
    }

    lateinit var binding: FragmentUpdateProfileBinding
    val viewModel: AddressState by viewModels()

    /**
     * The location screen opens only when both fine and coarse location are granted; if only
     * coarse is granted, the denial toast is shown instead.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result[Manifest.permission.ACCESS_FINE_LOCATION] == true &&
            result[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        ) {
            openLocationSelection()
        } else {
            AppUtils.toastL(getString(R.string.location_permission_denied_msg))
        }
    }

    /**
     * On RESULT_OK this opens location selection; any other result code does nothing.
     */
    @JvmField
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            openLocationSelection()
        }
    }

    private val locationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The five address extras that the location screen sets; a missing one gives a null
            // field, and the address replaces any held before.
            val addressData = AddressData().update(result.data)
            // This is assigned before updateAddressText, which reads the address back from the
            // view model.
            getViewModel().addressData = addressData
            updateAddressText()
        }
    }

    // Shows the address only when a usable "lat,lng" geo location is set.
    fun updateAddressText() {
        val geo = getViewModel().addressData?.geoLoc
        // Null or empty geo text gives an empty field, and so does normalized text equal to "0,0"
        // or text without a comma; for example "12.9,77.5" passes and the address is shown.
        if (StringUtils.isNullOrEmpty(geo) || StringUtils.normalize(geo) == "0,0" || !StringUtils.normalize(geo)
                .contains(",")
        ) {
            binding.addressET.setText("")
        } else {
            val address = getViewModel().addressData
            // The address line goes on the first line, then "city | state | pinCode" on the
            // second.
            binding.addressET.setText("${address?.address}\n${address?.city} | ${address?.state} | ${address?.pinCode}")
        }
    }

    // Java callers reach the same object through the viewModel property getter
    @JvmName("viewModelOf")
    fun getViewModel() = viewModel

    fun openLocationSelection() {
        // If the fragment has no context, for example once detached, nothing is launched.
        context?.let {
            val i = Intent(it, SelectLocationActivity::class.java).apply {
                putExtra("has_loc_data", true)
                // Missing address parts are sent as empty strings, and has_loc_data is always
                // true.
                putExtra("address_geo_loc", getViewModel().addressData?.geoLoc ?: "")
                putExtra("address_line", getViewModel().addressData?.address ?: "")
                putExtra("address_city", getViewModel().addressData?.city ?: "")
                putExtra("address_state", getViewModel().addressData?.state ?: "")
                putExtra("address_ZIP", getViewModel().addressData?.pinCode ?: "")
            }
            // The result comes back in the locationLauncher callback, not here.
            locationLauncher.launch(i)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentUpdateProfileBinding.inflate(inflater, container, false)

        AppUtils.attachLayout(binding.nameET, binding.tilName)
        AppUtils.attachLayout(binding.emailET, binding.tilEmail)
        // Tapping the address field starts the permission flow described in
        // locationPermissionCheck.
        binding.addressET.setOnClickListener {
            locationPermissionCheck()
        }
        // The watcher clears the address error once the field holds text.
        binding.addressET.addTextChangedListener(addressTextWatcher())
        binding.btnUpdate.setOnClickListener {
            // The click is passed on only when validate succeeds, and a new dispatcher is built on
            // each tap.
            if (validate()) DispatchingClickListener(18, this).onClick(it)
        }

        // If the settings or the user data are null, the fields stay empty and the view model is
        // left unset.
        MyApplication.getSettings()?.userData?.let {
            getViewModel().partnerProfile = it
            getViewModel().addressData = it.getAddressData()
            updateAddressText()

            binding.nameET.setText(AppUtils.safeString(it.name))
            binding.mobileET.setText(AppUtils.safeString(it.mobile))
            binding.emailET.setText(AppUtils.safeString(it.email))

            // Any gender other than "F", null included, checks the male button.
            if (it.gender == "F") {
                binding.radioFemale.isChecked = true
            } else {
                binding.radioMale.isChecked = true
            }
        }

        setupScreen()
        return binding.root
    }

    private fun addressTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The error is cleared only for non-empty text; clearing the field does not set an
                // error again.
                if (!s.isNullOrEmpty()) {
                    binding.tilAddress.setError(null)
                    binding.tilAddress.isErrorEnabled = false
                }
            }

        }
    }

    /**
     * Both checks always run, so name and email each show their own error at once; blank means
     * empty or whitespace only.
     */
    private fun validate(): Boolean {
        var isValid = true
        if (binding.nameET.text.isNullOrBlank()) {
            binding.tilName.setError(getString(R.string.err_valid_name))
            isValid = false
        } else {
            binding.tilName.setError(null)
            binding.tilName.isErrorEnabled = false
        }
        if (binding.emailET.text.isNullOrBlank()) {
            binding.tilEmail.setError(getString(R.string.err_email))
            isValid = false
        } else {
            binding.tilEmail.setError(null)
            binding.tilEmail.isErrorEnabled = false
        }
        return isValid
    }

    private fun locationPermissionCheck() {
        when {
            // Only the fine location permission is checked here, and if it is granted the location
            // screen opens at once; with no context the method returns early.
            ContextCompat.checkSelfPermission(
                context ?: return, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> openLocationSelection()

            else -> {
                // Both permissions are asked for together, and the answer is handled by
                // permissionLauncher.
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
    }
}
