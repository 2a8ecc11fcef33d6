/*
 * Handles taps on the quantity buttons of a SKU row shown by CustomAttribAdapter. Both branches
 * first clear focus from the quantity input and stop there if no SKU is bound to the row. Type 0
 * clamps the quantity with the flag false. If the result falls below orderQtyMin, it asks whether
 * to remove the SKU, and otherwise it stores the value and saves it through ViewHolderRunnable on
 * a background thread. The default branch always asks whether to remove the SKU. Both Yes paths
 * lead to DispatchTask code 17.
 */
package app.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.cart2.SkuConfig;
import in.soltazo.partnerconnect.eaglecoats.R;
import kotlin.jvm.internal.Intrinsics;

public final class OrderLimitClickListener implements View.OnClickListener {
    /**
     * 0 runs the clamp path, and any other value runs the remove prompt.
     */
    public final int type;
    public final CustomAttribAdapter.CustomAttribViewHolder holder;
    public final CustomAttribAdapter adapter;

    public OrderLimitClickListener(CustomAttribAdapter.CustomAttribViewHolder holder, CustomAttribAdapter adapter, int type) {
        this.type = type;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        CustomAttribAdapter adapter = this.adapter;
        CustomAttribAdapter.CustomAttribViewHolder holder = this.holder;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                ((EditText) holder.binding.getQuantityInput()).clearFocus();
                // With no SKU bound, the click does nothing beyond clearing focus.
                SkuConfig skuConfig = holder.item;
                if (skuConfig == null) {
                    return;
                }
                double clampQty = skuConfig.clampQty(skuConfig.getQty(), false);
                // For example, with orderQtyMin 1.0 and a clamped value of 0.0, the dialog opens.
                // The quantity then stays unchanged, since setQty below is never reached.
                if (clampQty < skuConfig.getOrderQtyMin()) {
                    Context context = adapter.context;
                    String message = context.getString(R.string.are_you_sure_you_want_to_remove);
                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026_sure_you_want_to_remove)");
                    String yes = context.getString(R.string.yes);
                    String no = context.getString(R.string.no);
                    // RemoveConfirmListener is used here, while the default branch uses
                    // DialogConfirmListener type 2; both end in the same DispatchTask.
                    RemoveConfirmListener removeListener = new RemoveConfirmListener(holder, adapter, skuConfig);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.DialogTheme);
                    builder.setMessage(message);
                    builder.setPositiveButton(yes, removeListener);
                    builder.setNegativeButton(no, null);
                    builder.setCancelable(false);
                    builder.create().show();
                    return;
                }
                // The in-memory quantity is set before the background save is scheduled.
                skuConfig.setQty(clampQty);
                AsyncTask.execute(new ViewHolderRunnable(holder, 0));
                return;
            default:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                ((EditText) holder.binding.getQuantityInput()).clearFocus();
                if (holder.item != null) {
                    Context context2 = adapter.context;
                    String message2 = context2.getString(R.string.are_you_sure_you_want_to_remove);
                    Intrinsics.checkNotNullExpressionValue(message2, "context.getString(R.stri\u2026_sure_you_want_to_remove)");
                    String yes2 = context2.getString(R.string.yes);
                    String no2 = context2.getString(R.string.no);
                    // Type 2 has no case of its own in DialogConfirmListener, so it runs that
                    // class's default branch.
                    DialogConfirmListener confirmListener = new DialogConfirmListener(2, holder, adapter);
                    MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(context2, R.style.DialogTheme);
                    builder2.setMessage(message2);
                    builder2.setPositiveButton(yes2, confirmListener);
                    builder2.setNegativeButton(no2, null);
                    // The dialog can't be cancelled, so only Yes or No will close it.
                    builder2.setCancelable(false);
                    builder2.create().show();
                    return;
                }
                return;
        }
    }
}
