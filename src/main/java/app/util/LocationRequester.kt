/*
 * Carries the location flow on once the settings check reports back. On success it either requests
 * the missing location permissions or starts one high-accuracy fused location request along with a
 * 15-second timeout stored in the shared LocationHelper.timer. On failure it dismisses the loader,
 * clears the timer and, for a resolvable settings error, launches the system resolution dialog.
 * The listener gets a location through LocationUpdateCallback, or null when LocationTimeoutTimer
 * finishes.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.CountDownTimer
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import app.listener.LocationListener
import app.listener.SettingsCallback
import java.util.concurrent.TimeUnit
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.LocationHelper.timer
import app.util2.LoaderDialogState
import androidx.appcompat.app.AppCompatActivity

class LocationRequester(
    private val context: Context,
    private val requestCode: Int,
    private val listener: LocationListener
) : SettingsCallback {
    private val maxUpdates =
// Limit number of updates
        1
    override fun onSettingsResult(success: Boolean, exception: Exception?) {
        // The bare cast throws unless the context is an AppCompatActivity; it also smart-casts
        // context so that requestPermissions below accepts it.
        if (success) {
            (context as AppCompatActivity)
            val missingPermissions =
                Permissions.locationPermissions.filter {
                    ContextCompat.checkSelfPermission(
                        context,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                }
            val hasLocationPermission = missingPermissions.isEmpty()
            // When any permission is missing, only the request is made; the else branch below
            // dismisses the loader, so the caller has to start the flow again after the grant.
            if (!hasLocationPermission) ActivityCompat.requestPermissions(
                context,
                missingPermissions.toTypedArray(),
                requestCode
            )
            if (hasLocationPermission) {
                // Example: a 15 s timeout ticking every 2 s gives the single 10000 ms
                // high-accuracy request time to deliver one fix before null is reported.
                val updateInterval = 10000L
                val timeoutSeconds = 15L

                try {
                    val locationRequest =
                        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, updateInterval)
                            .setMaxUpdates(maxUpdates.coerceAtLeast(1))
                            .build()
                    val _locationCallback = LocationUpdateCallback(context, listener)
                    val fusedClient =
                        LocationServices.getFusedLocationProviderClient(context)
                    fusedClient.requestLocationUpdates(locationRequest, _locationCallback, null)
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
                val millisInFuture = TimeUnit.SECONDS.toMillis(timeoutSeconds)
                val countDownInterval = TimeUnit.SECONDS.toMillis(2)

                // Cancelling first keeps a single countdown alive even when requests overlap.
                timer?.cancel()
                timer = LocationTimeoutTimer(
                millisInFuture, countDownInterval, listener).apply { start() }
            } else {
                LoaderDialogState.LoaderDialog.dismissLoader()
                timer?.cancel()
                timer = null
            }
        } else {
            LoaderDialogState.LoaderDialog.dismissLoader()
            timer?.cancel()
            timer = null
            // Other failures end here with the loader dismissed and the listener never called.
            if (exception is ResolvableApiException) {
                try {
                    val activity = context as Activity
                    val status = exception.status
                    status.resolution?.let {
                        // The outcome returns to the activity's result handler under requestCode;
                        // a context that is not an Activity throws, and the catch prints it.
                        activity.startIntentSenderForResult(
                            it.intentSender,
                            requestCode,
                            null,
                            0,
                            0,
                            0
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Counts down the request's timeout. onTick does no visible work, and onFinish dismisses the
     * loader, clears whatever timer is stored in LocationHelper at that moment and reports null to
     * the listener.
     */
    class LocationTimeoutTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val listener: LocationListener
    ) : CountDownTimer(millisInFuture, countDownInterval){

        override fun onTick(millisUntilFinished: Long) {
            val remainingSeconds = millisUntilFinished / 1000
            remainingSeconds.toString()
        }

        override fun onFinish() {
            LoaderDialogState.LoaderDialog.dismissLoader()
            timer?.cancel()
            timer = null
            listener.onLocation(null)
        }

    }
}
