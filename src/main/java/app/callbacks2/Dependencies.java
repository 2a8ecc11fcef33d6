/*
 * Groups an Executor, an EventStore, a WorkScheduler and a SynchronizationGuard as public final
 * fields assigned once by the constructor, so one object carries all four; no argument is checked,
 * so any field may be null.
 */
package app.callbacks2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public final class Dependencies {
    public final Executor executor;
    public final EventStore database;
    public final WorkScheduler repository;
    public final SynchronizationGuard eventSink;

    public Dependencies(Executor executor, EventStore database, WorkScheduler repository, SynchronizationGuard eventSink) {
        this.executor = executor;
        this.database = database;
        this.repository = repository;
        this.eventSink = eventSink;
    }
}
