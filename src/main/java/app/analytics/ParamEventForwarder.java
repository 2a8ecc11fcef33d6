/*
 * Callback that forwards each event whose third string is non-null and whose name is not in
 * EventFilter.excludedEvents. It packs the name, timestamp and params into a Bundle sent to the
 * subscriber's sink with code 3.
 */
package app.analytics;

import android.os.Bundle;

public final class ParamEventForwarder implements s6.a_2.a_3 {

    public final EventSubscriber listener;

    public ParamEventForwarder(EventSubscriber listener) {
        this.listener = listener;
    }


    @Override
    public final void a(long timestamp, Bundle params, String str, String name) {
        if (str != null && !EventFilter.excludedEvents.contains(name)) {
            Bundle b = new Bundle();
            b.putString("name", name);
            b.putLong("timestampInMillis", timestamp);
            b.putBundle("params", params);
            u8.c_2 client = (u8.c_2) listener.sink;
            client.a(3, b);
        }
    }

}
