/*
 * Nine untyped slots plus a kind let one class serve two roles chosen by the caller. As a Factory,
 * get treats every slot as a javax.inject.Provider and builds a new Uploader from their values in
 * constructor order. As a row binding, the same slots hold views that typed getters cast back out.
 * Several getters read one slot under different names, so which getter works depends on what the
 * constructor received; a wrong pairing throws ClassCastException at the call.
 */
package app.callbacks2;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import com.google.android.material.card.MaterialCardView;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class ProviderFactory implements Factory {
    public final int kind;
    /**
     * Each slot holds either a Provider for the Uploader argument at the same position or a row
     * view, depending on how the instance was built.
     */
    public final Object contextSupplier;
    public final Object settingsSupplier;
    public final Object databaseSupplier;
    public final Object repositorySupplier;
    public final Object executorSupplier;
    public final Object eventSupplier;
    public final Object clockSupplier;
    public final Object timerSupplier;
    public final Object cacheSupplier;
    // The row's root view, and (KYC log row, kind 4) its image; Java callers read these fields.
    public final android.view.ViewGroup root;
    public final android.widget.ImageView logImage;

    /**
     * The kind comes last here although it is the first field; the nine slots keep their argument
     * order.
     */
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
        // Null unless the first slot is a ViewGroup, so a Factory-style instance has no root.
        this.root = contextSupplier instanceof android.view.ViewGroup ? (android.view.ViewGroup) contextSupplier : null;
        // Only kind 4 fills this, casting the sixth slot eagerly, so a kind 4 instance whose sixth
        // slot is not an ImageView fails during construction.
        this.logImage = kind == 4 ? (android.widget.ImageView) eventSupplier : null;
    }

    /**
     * Both branches perform the same cast, so kind does not change the result.
     */
    public final MaterialCardView getCardView() {
        int kind = this.kind;
        Object view = this.contextSupplier;
        switch (kind) {
            case 1:
                return (MaterialCardView) view;
            default:
                return (MaterialCardView) view;
        }
    }

    // Row views by name. Kind 3 (item_manage_custom_attr, CustomAttribAdapter) is built as
    // (card, attribLabel, btnDelete, qtyGroup, qtyLabel, minus, plus, qtyUnit, totalQty); kind 4
    // (log_item, KycLogAdapter) as (root, dividerLayout, logComment, logDate, divider, logImage,
    // logImageLocation, logTitle, valueCard).

    public final android.widget.TextView getAttribLabel() {
        return (android.widget.TextView) this.settingsSupplier;
    }

    public final android.widget.ImageView getBtnDelete() {
        return (android.widget.ImageView) this.databaseSupplier;
    }

    /**
     * Shares its slot with getBtnDelete and getLogComment; only the getter matching the stored
     * view's type succeeds.
     */
    public final android.widget.ImageView getAttribImage() {
        return (android.widget.ImageView) this.databaseSupplier;
    }

    public final androidx.constraintlayout.widget.Group getQtyGroup() {
        return (androidx.constraintlayout.widget.Group) this.repositorySupplier;
    }

    public final android.widget.EditText getQtyLabel() {
        return (android.widget.EditText) this.executorSupplier;
    }

    /**
     * Same slot as getQtyLabel, getQuantityInput and getLogDivider.
     */
    public final android.widget.EditText getEditText() {
        return (android.widget.EditText) this.executorSupplier;
    }

    public final android.widget.EditText getQuantityInput() {
        return (android.widget.EditText) this.executorSupplier;
    }

    public final android.widget.ImageView getBtnOrderMinus() {
        return (android.widget.ImageView) this.eventSupplier;
    }

    public final android.widget.ImageView getBtnOrderPlus() {
        return (android.widget.ImageView) this.clockSupplier;
    }

    public final android.widget.TextView getQtyUnit() {
        return (android.widget.TextView) this.timerSupplier;
    }

    public final android.widget.TextView getTotalQty() {
        return (android.widget.TextView) this.cacheSupplier;
    }

    public final android.widget.TextView getLogComment() {
        return (android.widget.TextView) this.databaseSupplier;
    }

    public final android.widget.TextView getLogDate() {
        return (android.widget.TextView) this.repositorySupplier;
    }

    public final android.widget.ImageView getLogImageLocation() {
        return (android.widget.ImageView) this.clockSupplier;
    }

    public final app.divider.DividerBinding getLogDivider() {
        return (app.divider.DividerBinding) this.executorSupplier;
    }

    public final android.widget.TextView getLogTitle() {
        return (android.widget.TextView) this.timerSupplier;
    }

    @Override
    public final Object get() {
        // Each call asks every Provider for a value once and returns a fresh Uploader; the two
        // Clock arguments come from clockSupplier then timerSupplier, and a view-holder instance
        // throws ClassCastException here.
        return new Uploader(
                (Context) ((Provider) this.contextSupplier).get(),
                (BackendRegistry) ((Provider) this.settingsSupplier).get(),
                (EventStore) ((Provider) this.databaseSupplier).get(),
                (WorkScheduler) ((Provider) this.repositorySupplier).get(),
                (Executor) ((Provider) this.executorSupplier).get(),
                (SynchronizationGuard) ((Provider) this.eventSupplier).get(),
                (Clock) ((Provider) this.clockSupplier).get(),
                (Clock) ((Provider) this.timerSupplier).get(),
                (ClientHealthMetricsStore) ((Provider) this.cacheSupplier).get());
    }
}
