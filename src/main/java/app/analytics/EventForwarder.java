/*
 * Callback that passes named events on to the router's sink, but only names found in the router's
 * allowedEvents set. The name is mapped through AppUtils.mapName with the sourceNames and
 * targetNames tables, falling back to the raw name when no mapping comes back. It is then sent
 * under the key "events" with code 2.
 */
package app.analytics;

import android.os.Bundle;

import app.util.AppUtils;

public final class EventForwarder implements s6.a_2.a_3 {

    public final EventRouter router;

    public EventForwarder(EventRouter router) {
        this.router = router;
    }


    @Override
    public final void a(long timestamp, Bundle params, String str, String eventName) {
        // Early exit if event isn't allowed
        EventRouter eventRouter = router;
        // Only the name decides this; the timestamp, params and third string are not read.
        if (!eventRouter.allowedEvents.contains(eventName)) {
            return;
        }

        final Bundle b = new Bundle();
        String str4 = AppUtils.mapName(eventName, AppUtils.sourceNames, AppUtils.targetNames);
        b.putString("events", str4 != null ? str4 : eventName);
        u8.c_2 client = (u8.c_2) eventRouter.sink;
        client.a(2, b);
    }

}
