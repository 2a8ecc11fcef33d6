package app.callbacks2;

import store.EventStore;
import sync.SyncGuard;

import java.util.concurrent.Executor;

/**
 * Holds four collaborators. All fields are final and set once in the constructor.
 */
public final class Dependencies {
    public final Executor executor;
    public final EventStore database;
    public final BribeNixViewModel repository;
    public final SyncGuard eventSink;

    public Dependencies(Executor executor, EventStore database, BribeNixViewModel repository, SyncGuard eventSink) {
        this.executor = executor;
        this.database = database;
        this.repository = repository;
        this.eventSink = eventSink;
    }
}
