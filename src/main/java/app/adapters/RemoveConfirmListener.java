/*
 * Handles the Yes button of the remove prompt that OrderLimitClickListener type 0 shows when a
 * quantity would drop below orderQtyMin. On click it checks its three fields for null, then runs
 * DialogConfirmListener's default action by passing the holder and adapter to DispatchTask code 17
 * on a background thread. The which argument is ignored, and No never reaches this class because
 * the caller passes a null listener for that button.
 */
package app.adapters;

import android.content.DialogInterface;
import android.os.AsyncTask;

import app.cart2.SkuConfig;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveConfirmListener implements DialogInterface.OnClickListener {
    public final SkuConfig skuConfig;
    public final CustomAttribAdapter.CustomAttribViewHolder holder;
    public final CustomAttribAdapter adapter;

    public RemoveConfirmListener(CustomAttribAdapter.CustomAttribViewHolder holder, CustomAttribAdapter adapter, SkuConfig skuConfig) {
        this.skuConfig = skuConfig;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        SkuConfig skuConfig = this.skuConfig;
        Intrinsics.checkNotNullParameter(skuConfig, "$it");
        CustomAttribAdapter.CustomAttribViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        CustomAttribAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        AsyncTask.execute(new app.tasks.DispatchTask(17, holder, adapter));
    }
}
