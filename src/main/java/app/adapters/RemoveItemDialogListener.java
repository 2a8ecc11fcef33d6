/*
 * Confirms the removal of a cart item from a product row. On a dialog tap it starts
 * ProductRunnable variant 2 on a background thread with the item, holder, context and adapter,
 * then shows a message and redraws the row.
 */
package app.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import app.cart2.CartProduct;
import app.tasks.ProductRunnable;
import app.util3.AppUtils;
import in.soltazo.partnerconnect.eaglecoats.R;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveItemDialogListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final ProductAdapter adapter;
    public final ProductAdapter.ProductViewHolder holder;
    public final CartProduct cartItem;

    public RemoveItemDialogListener(Context context, ProductAdapter.ProductViewHolder productViewHolder, ProductAdapter productAdapter, CartProduct cartProduct) {
        this.context = context;
        this.adapter = productAdapter;
        this.holder = productViewHolder;
        this.cartItem = cartProduct;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        ProductAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ProductAdapter.ProductViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$1");
        CartProduct it = this.cartItem;
        Intrinsics.checkNotNullParameter(it, "$it");
        AsyncTask.execute(new ProductRunnable(it, holder, context, adapter, 2));
        // AsyncTask.execute returns at once, so the message and the row refresh happen without
        // waiting for the background work to finish.
        AppUtils.showMessage(context.getString(R.string.item_removed_successfully));
        adapter.notifyItemChanged(holder.getBindingAdapterPosition());
    }
}
