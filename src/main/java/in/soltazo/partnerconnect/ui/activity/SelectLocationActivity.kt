package `in`.soltazo.partnerconnect.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks2.DispatchListener
import app.click.ClickDispatcher
import app.click.DispatchingClickListener
import app.dialogs.BaseActivity
import app.dialogs.LocationPermissionCallback
import app.dialogs.LocationPermissionDialogListener
import app.dialogs.LocationSettingsDialogListener
import app.listener.AddressCallback
import app.util.LocationHelper
import app.util.Permissions
import cache.FlexFormCache
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.eaglecoats.databinding.ActivitySelectLocationBinding

/**
 * Address picker. It takes the current location (fused location provider) and fills the address
 * fields from it with the Geocoder; the fields stay editable. With "has_loc_data" the address_*
 * extras prefill the form. Confirm (DispatchingClickListener kind 9) returns address_geo_loc
 * ("lat,lng"), address_line, address_city, address_state and address_ZIP, with RESULT_OK.
 */
class SelectLocationActivity : BaseActivity() {
    companion object {
        /** Request code of the location permission request and the location-settings resolution. */
        const val REQUEST_CODE = 901

        const val DEFAULT_MODE = 0
    }

    lateinit var binding: ActivitySelectLocationBinding

    /** Opens the app's system settings page; coming back looks for the location again. */
    @JvmField
    val settingsLauncher: ActivityResultLauncher<Intent> =
        @Suppress("UNCHECKED_CAST")
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            DispatchListener(20, this) as ActivityResultCallback<ActivityResult>
        )

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onPermissionResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(9, this))
        binding.confirmButton.setOnClickListener(DispatchingClickListener(9, this))
        binding.currentLocationButton.setOnClickListener { refreshLocation() }

        // The picked location is kept per screen: a location from an earlier form does not count.
        FlexFormCache.location = null
        if (intent.getBooleanExtra("has_loc_data", false)) {
            binding.addressField.setText(intent.getStringExtra("address_line") ?: "")
            binding.cityField.setText(intent.getStringExtra("address_city") ?: "")
            binding.stateField.setText(intent.getStringExtra("address_state") ?: "")
            binding.pinField.setText(intent.getStringExtra("address_ZIP") ?: "")
            parseGeoLocation(intent.getStringExtra("address_geo_loc"))?.let { showLocation(it) }
        }
        if (FlexFormCache.location == null) {
            refreshLocation()
        }
    }

    /** Looks for the current location, asking for the permission first when it is missing. */
    fun refreshLocation() {
        if (Permissions.hasLocationPermission(this)) {
            LocationHelper.LocationUtils.requestLocation(this, REQUEST_CODE, LocationPermissionCallback(this))
        } else {
            askLocationPermission()
        }
    }

    fun askLocationPermission() {
        permissionLauncher.launch(Permissions.locationPermissions)
    }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        if (result.values.any { it }) {
            refreshLocation()
            return
        }
        val canAskAgain = Permissions.locationPermissions.any { shouldShowRequestPermissionRationale(it) }
        val builder = MaterialAlertDialogBuilder(this, R.style.DialogTheme)
        if (canAskAgain) {
            builder.setMessage(getString(R.string.sel_loc_permission_msg))
                .setPositiveButton(getString(R.string.sel_loc_grant), LocationSettingsDialogListener(this, 0))
        } else {
            // The system no longer shows the prompt, so the user is sent to the app's settings.
            builder.setMessage(getString(R.string.sel_loc_permission_settings_msg))
                .setPositiveButton(getString(R.string.sel_loc_go_to_settings), LocationSettingsDialogListener(this, 1))
        }
        builder.setNegativeButton(getString(R.string.sel_loc_cancel), LocationSettingsDialogListener(this, 2))
            .setCancelable(false)
            .show()
    }

    /** Result of the location request: shows it and fills the address fields from it. */
    fun onLocation(location: Location?) {
        if (location == null) {
            // Retry asks again; Cancel leaves the screen only when no location is set yet.
            MaterialAlertDialogBuilder(this, R.style.DialogTheme)
                .setMessage(getString(R.string.sel_loc_fetch_failed))
                .setPositiveButton(getString(R.string.sel_loc_retry), LocationPermissionDialogListener(this, 2))
                .setNegativeButton(
                    getString(R.string.sel_loc_cancel),
                    if (FlexFormCache.location == null) LocationPermissionDialogListener(this, 0) else null
                )
                .setCancelable(false)
                .show()
            return
        }
        showLocation(location)
        val appContext = applicationContext
        // The Geocoder may block, so the lookup runs off the main thread.
        Thread {
            LocationHelper.LocationUtils.reverseGeocode(appContext, location.latitude, location.longitude,
                object : AddressCallback {
                    override fun onAddressesFound(addresses: List<Address>) {
                        val address = addresses.firstOrNull() ?: return
                        runOnUiThread { fillAddress(address) }
                    }
                })
        }.start()
    }

    private fun showLocation(location: Location) {
        FlexFormCache.location = location
        binding.geoLocationText.text =
            getString(R.string.sel_loc_geo, "${location.latitude},${location.longitude}")
    }

    private fun fillAddress(address: Address) {
        if (isFinishing) return
        address.getAddressLine(0)?.let { binding.addressField.setText(it) }
        (address.locality ?: address.subAdminArea)?.let { binding.cityField.setText(it) }
        address.adminArea?.let { binding.stateField.setText(it) }
        address.postalCode?.let { binding.pinField.setText(it) }
    }

    /** "lat,lng" to a Location; null when empty, malformed or "0,0". */
    private fun parseGeoLocation(geo: String?): Location? {
        val parts = geo?.split(",") ?: return null
        if (parts.size != 2) return null
        val lat = parts[0].trim().toDoubleOrNull() ?: return null
        val lng = parts[1].trim().toDoubleOrNull() ?: return null
        if (lat == 0.0 && lng == 0.0) return null
        return Location("").apply {
            latitude = lat
            longitude = lng
        }
    }

    /** The permission request LocationRequester makes itself comes back here. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            refreshLocation()
        }
    }

    /** The location-settings resolution LocationRequester starts comes back here. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            refreshLocation()
        }
    }
}
