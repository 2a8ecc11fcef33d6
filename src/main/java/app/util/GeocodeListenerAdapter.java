/*
 * Bridges the platform's asynchronous Geocoder callback to an AddressCallback, forwarding at most
 * one address.
 */
package app.util;

import android.location.Geocoder;

import app.listener.AddressCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeocodeListenerAdapter implements Geocoder.GeocodeListener {

    public final AddressCallback listener;

    public GeocodeListenerAdapter(AddressCallback address) {
        this.listener = address;
    }

    @Override
    public final void onGeocode(List addresses) {
        AddressCallback listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$onAddressFoundListener");
        Intrinsics.checkNotNullParameter(addresses, "it");
        // Only the first result is kept, as a one-element immutable list. An empty result gives a
        // new empty mutable list, so the callback always receives a non-null list.
        if (!addresses.isEmpty()) {
            listener.onAddressesFound(Collections.singletonList((android.location.Address) addresses.get(0)));
        } else {
            listener.onAddressesFound(new ArrayList());
        }
    }
}
