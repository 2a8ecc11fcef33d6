package app.callbacks2;

import android.content.Context;

import backend.BackendRegistry;

import com.google.android.material.card.MaterialCardView;

import inject.Factory;
import provider.Provider;
import store.EventStore;
import store.MetricsStore;
import sync.SyncGuard;
import time.Clock;

import java.util.concurrent.Executor;

/**
 * Each get() builds a new OrderSummaryViewModel and reads every provider at that moment. Field
 * names do not match the types they supply. Only the argument order in get() decides what goes
 * where.
 */
public final class ProviderFactory implements Factory {
    public final int kind;
    public final Object contextSupplier;
    public final Object settingsSupplier;
    public final Object databaseSupplier;
    public final Object repositorySupplier;
    public final Object executorSupplier;
    public final Object eventSupplier;
    public final Object clockSupplier;
    public final Object timerSupplier;
    public final Object cacheSupplier;

    public ProviderFactory(Object contextSupplier, Object settingsSupplier, Object databaseSupplier, Object repositorySupplier, Object executorSupplier, Object eventSupplier, Object clockSupplier, Object timerSupplier, Object cacheSupplier, int kind) {
        this.kind = kind;
        this.contextSupplier = contextSupplier;
        this.settingsSupplier = settingsSupplier;
        this.databaseSupplier = databaseSupplier;
        this.repositorySupplier = repositorySupplier;
        this.executorSupplier = executorSupplier;
        this.eventSupplier = eventSupplier;
        this.clockSupplier = clockSupplier;
        this.timerSupplier = timerSupplier;
        this.cacheSupplier = cacheSupplier;
    }

    public final MaterialCardView getCardView() {
        int kind = this.kind;
        // Both branches return contextSupplier, so kind does not change the result.
        Object view = this.contextSupplier;
        switch (kind) {
            case 1:
                return (MaterialCardView) view;
            default:
                return (MaterialCardView) view;
        }
    }

    @Override
    public final Object get() {
        // Argument order must match OrderSummaryViewModel's constructor. clockSupplier and
        // timerSupplier both yield a Clock, so swapping them still compiles but changes behaviour.
        return new OrderSummaryViewModel(
                (Context) ((Provider) this.contextSupplier).get(),
                (BackendRegistry) ((Provider) this.settingsSupplier).get(),
                (EventStore) ((Provider) this.databaseSupplier).get(),
                (BribeNixViewModel) ((Provider) this.repositorySupplier).get(),
                (Executor) ((Provider) this.executorSupplier).get(),
                (SyncGuard) ((Provider) this.eventSupplier).get(),
                (Clock) ((Provider) this.clockSupplier).get(),
                (Clock) ((Provider) this.timerSupplier).get(),
                (MetricsStore) ((Provider) this.cacheSupplier).get());
    }
}
