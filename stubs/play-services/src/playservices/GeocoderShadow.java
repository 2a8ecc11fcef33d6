package playservices;

import android.location.Address;
import android.location.Geocoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's geocoding service behind android.location.Geocoder (a Play services
 * backend on a phone; Robolectric's own shadow answers one list per Geocoder instance, and the app
 * makes a new one per lookup). Runs as a Robolectric shadow of Geocoder (robolectric.properties).
 * Reverse geocoding answers the address known for the asked position: the places {@link #place}
 * has been told about (the address a walk gives with its position); none elsewhere.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {
    private static final List<Address> places = new ArrayList<>();

    /** The address of the place at this position. */
    public static void place(double latitude, double longitude, String line, String city, String state, String pin) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, line);
        address.setLocality(city);
        address.setAdminArea(state);
        address.setPostalCode(pin);
        synchronized (places) {
            places.add(0, address);
        }
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        synchronized (places) {
            for (Address address : places) {
                // Positions within about 100 m count as the same place.
                if (found.size() < maxResults && Math.abs(address.getLatitude() - latitude) < 0.001
                        && Math.abs(address.getLongitude() - longitude) < 0.001) found.add(address);
            }
        }
        return found;
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
    }

    /** The device starts afresh (see PlayServices.install). */
    static void reset() {
        synchronized (places) {
            places.clear();
        }
    }
}
