/*
 * Runnable that shows the item-removed message from string resources and then asks the product
 * adapter to rebind the holder's row. Both mode values take the same steps.
 */
package app.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import in.soltazo.partnerconnect.eaglecoats.R;

public final class RemoveItemRunnable implements Runnable {

    /**
     * Switched on in run, though both branches act the same.
     */
    public final int mode;

    public final ProductAdapter adapter;
    public final ProductAdapter.ProductViewHolder viewHolder;
    public final Context context;


    public RemoveItemRunnable(Context context, ProductAdapter adapter, ProductAdapter.ProductViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.context = context;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Context context = this.context;
        RecyclerView.ViewHolder holder = this.viewHolder;
        RecyclerView.Adapter adapter = this.adapter;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                AppUtils.showMessage(context.getString(R.string.item_removed_successfully));
                // The position is read when the runnable runs, so it follows any move of the row
                // since the runnable was created.
                adapter.notifyItemChanged(holder.getBindingAdapterPosition());
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                AppUtils.showMessage(context.getString(R.string.item_removed_successfully));
                adapter.notifyItemChanged(holder.getBindingAdapterPosition());
                break;
            }
        }
    }

}
