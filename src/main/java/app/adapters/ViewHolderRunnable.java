/*
 * Writes the view holder's current item back to the local database through the item DAO; both
 * variants run the same update.
 */
package app.adapters;

import in.soltazo.partnerconnect.app.MyApplication;
import kotlin.jvm.internal.Intrinsics;

public final class ViewHolderRunnable implements Runnable {
    public final int variant;
    /**
     * The holder is fixed at construction, but its item field is read only when run executes, so
     * the update saves whatever item the holder has at that moment.
     */
    public final CustomAttribAdapter.CustomAttribViewHolder mViewHolder;

    public ViewHolderRunnable(CustomAttribAdapter.CustomAttribViewHolder customAttribViewHolder, int variant) {
        this.variant = variant;
        this.mViewHolder = customAttribViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CustomAttribAdapter.CustomAttribViewHolder viewHolder = this.mViewHolder;
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                // The DAO is called on whatever thread runs this runnable.
                MyApplication.AppHelper.getPcDatabase().itemDao().update(viewHolder.item);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                MyApplication.AppHelper.getPcDatabase().itemDao().update(viewHolder.item);
                return;
            }
        }
    }
}
