package playservices;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for Google Play services' fused location provider on the device: the client that
 * LocationServices.getFusedLocationProviderClient returns (com.google.android.gms.internal.location.zzbi
 * in play-services-location, whose calls go to Play services, absent on the host). Runs as a
 * Robolectric shadow of that class (robolectric.properties), for the two calls the app makes.
 * Fixes come from the device's GPS provider (the platform LocationManager): the last fix at once,
 * later ones as they arrive; no fix while the device has none. {@link #fix} gives the device a fix.
 */
@Implements(className = "com.google.android.gms.internal.location.zzbi", isInAndroidSdk = false)
public class FusedLocationShadow {
    /** Play services keeps the requests device-wide: each client instance reaches the same ones. */
    private static final Map<LocationCallback, LocationListener> requests = new HashMap<>();

    private static LocationManager gps() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's GPS gets a fix at this position (what a person carrying it would see). */
    public static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(gps()).simulateLocation(location);
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Looper target = looper != null ? looper : Looper.myLooper();
        LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        synchronized (requests) {
            requests.put(callback, listener);
        }
        gps().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(), 0f, listener, target);
        Location last = gps().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            new Handler(target).post(() -> {
                synchronized (requests) {
                    if (requests.get(callback) != listener) return;
                }
                listener.onLocationChanged(last);
            });
        }
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (requests) {
            listener = requests.remove(callback);
        }
        if (listener != null) gps().removeUpdates(listener);
        return Tasks.forResult(null);
    }

    /** The device starts afresh (see PlayServices.install). */
    static void reset() {
        synchronized (requests) {
            requests.clear();
        }
    }
}
