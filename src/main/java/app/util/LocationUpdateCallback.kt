/*
 * Receives fused location results for the request LocationRequester starts. It dismisses the
 * loader, cancels the shared timeout, removes its own updates and hands one location, or null, to
 * the listener.
 */
package app.util

import android.content.Context
import android.location.Location
import app.listener.LocationListener
import app.util.LocationHelper.timer
import app.util2.LoaderDialogState
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationUpdateCallback(
    private val context: Context,
    private val locationFoundListener: LocationListener
) : LocationCallback() {
    private val stopAfterFirst: Boolean =
        true

    override fun onLocationResult(locationResult: LocationResult) {
        LoaderDialogState.LoaderDialog.dismissLoader()
        // Clearing the shared timer stops the timeout from also reporting null once a fix has
        // arrived.
        timer?.cancel()
        timer = null
        // Removing this callback ends the request after the first result, whatever the update
        // limit was.
        if (stopAfterFirst) {
            LocationServices.getFusedLocationProviderClient(context)
                .removeLocationUpdates(this)
        }

        locationResult.toString()
        if (locationResult.lastLocation != null) {
            locationResult.lastLocation?.let { location ->
                location.latitude
                location.longitude
            }
            locationFoundListener.onLocation(locationResult.lastLocation)
        } else {
            // Pick the most recent location with a positive timestamp
            var latestTime = 0L
            var location: Location? = null
            // Example: times 0, 500 and 300 select the 500 entry; an empty list, or times that are
            // all 0, leaves location null and the listener receives null.
            for (candidate in locationResult.locations) {
                candidate.time
                if (latestTime < candidate.time) {
                    latestTime = candidate.time
                    location = candidate
                }
            }
            if (location == null) {
                locationFoundListener.onLocation(null)
            } else {
                location.latitude
                location.longitude
                locationFoundListener.onLocation(location)
            }

        }

    }
}
