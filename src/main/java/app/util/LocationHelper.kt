/*
 * Runs a one-shot location fetch. requestLocation shows a loader and then calls checkSettings,
 * which reports through a SettingsCallback; LocationRequester is that callback and carries the
 * flow on. checkSettings reports success at once when GPS is on, and otherwise asks Play services
 * whether the location settings can be met. reverseGeocode separately turns coordinates into at
 * most one address. The shared timer field holds the timeout countdown that LocationRequester
 * starts and that LocationUpdateCallback and the timeout itself cancel and clear.
 */
package app.util

import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.os.CountDownTimer
import app.listener.AddressCallback
import app.listener.LocationListener
import app.listener.SettingsCallback
import app.util2.LoaderDialogState
import `in`.soltazo.partnerconnect.eaglecoats.R
import java.util.Locale

object LocationHelper {

    /**
     * Each new countdown cancels the one stored here first, and every path that ends a request
     * sets this back to null.
     */
    var timer: CountDownTimer? = null

    object LocationUtils {
        /**
         * When the GPS provider is enabled the callback fires synchronously with success;
         * otherwise the answer arrives later from the Play services task.
         */
        fun checkSettings(

            context: Context,
            callback: SettingsCallback
        ) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(
                    LocationManager.GPS_PROVIDER)) {
                callback.onSettingsResult(true, null)
            } else {
                val settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(context)
                // The request matches the one LocationRequester later issues (high accuracy, 10000
                // ms interval, one update), so the settings check covers what is actually asked
                // for.
                val locationRequest = ArrayList<com.google.android.gms.location.LocationRequest>()
                locationRequest.add(
                    com.google.android.gms.location.LocationRequest.Builder(
                        com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY, 10000)
                        .setMaxUpdates(1)
                        .build()
                )
                val builder = com.google.android.gms.location.LocationSettingsRequest.Builder()
                    .addAllLocationRequests(locationRequest)
                    .setAlwaysShow(true) // Force showing the dialog
                    .build()

                val task = settingsClient.checkLocationSettings(builder)
                task.addOnSuccessListener {
                    callback.onSettingsResult(true, null)
                }
                // The exception is passed on so that LocationRequester can launch the system
                // dialog when it is a ResolvableApiException.
                task.addOnFailureListener { exception ->
                    callback.onSettingsResult(false, exception)
                }
            }
        }

        /**
         * Reports either an empty list or a list holding only the first address. Any exception
         * thrown while geocoding is turned into an empty list.
         */
        fun reverseGeocode(
            context: Context,
            latitude: Double,
            longitude: Double,
            addressCallback: AddressCallback
        ) {
            val geocoder = Geocoder(context, Locale.getDefault())
            try {
                // Below API 33 the blocking overload runs on the calling thread; from API 33 the
                // listener overload is used, so the callback may run after this method has
                // returned.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("DEPRECATION")
                    val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                    if (!addresses.isNullOrEmpty()) {
                        addressCallback.onAddressesFound(
                            listOf(
                                addresses[0]
                            )
                        )
                    } else {
                        addressCallback.onAddressesFound(
                            ArrayList()
                        )
                    }
                } else {
                    geocoder.getFromLocation(
                        latitude,
                        longitude,
                        1
                    ) { addressesx ->
                        if (addressesx.isEmpty()) {
                            addressCallback.onAddressesFound(
                                ArrayList()
                            )
                        } else {
                            addressCallback.onAddressesFound(
                                listOf(addressesx[0])
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                addressCallback.onAddressesFound(ArrayList())
            }
        }


        /**
         * requestCode is reused for both the permission request and the settings-resolution
         * intent, so the caller's result handlers should recognise it.
         */
        fun requestLocation(
            context: Context,
            requestCode: Int,
            listener: LocationListener
        ) {
            val msg = context.getString(R.string.fetching_data___)
            LoaderDialogState.LoaderDialog.showLoader(context, msg)

            checkSettings(
                context,
                LocationRequester(context, requestCode, listener)
            )
        }
    }

}
