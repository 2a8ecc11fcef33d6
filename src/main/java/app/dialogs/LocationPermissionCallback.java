package app.dialogs;

import android.location.Location;

import app.listener.LocationListener;

import in.soltazo.partnerconnect.ui.activity.SelectLocationActivity;

/** Hands the result of a location request to the location picker. */
public final class LocationPermissionCallback implements LocationListener {
    public final SelectLocationActivity activity;

    public LocationPermissionCallback(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocation(Location location) {
        activity.onLocation(location);
    }
}
