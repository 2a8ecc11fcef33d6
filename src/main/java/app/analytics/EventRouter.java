/*
 * Registers an EventForwarder with the event source and holds the sink and the allowed-name set
 * that forwarder reads.
 */
package app.analytics;

import java.util.HashSet;

public final class EventRouter {

    public final n8.a_2.a_3 sink;
    public final HashSet allowedEvents;

    public EventRouter(s6.a_2 eventSource, u8.c_2 sink) {
        this.sink = sink;
        eventSource.a(new EventForwarder(this));
        allowedEvents = new HashSet();
    }


}
