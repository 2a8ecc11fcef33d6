/*
 * Registers a ParamEventForwarder with the event source and keeps the client as the sink it sends
 * to.
 */
package app.analytics;

public final class EventSubscriber {

    public final n8.a_2.a_3 sink;

    public EventSubscriber(s6.a_2 eventSource, u8.c_2 client) {
        sink = client;
        eventSource.a(new ParamEventForwarder(this));
    }

}
