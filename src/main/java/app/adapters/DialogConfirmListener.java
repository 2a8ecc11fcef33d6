/*
 * Handles the Yes button of the remove dialogs, with type picking how the removal is done. Type 0
 * deletes only the product row through CartUpdateTask type 2. Type 1 deletes the item rows and
 * then the product through CartSyncTask type 0. Every other type runs DispatchTask code 17 with
 * the SKU row and its adapter. All the work is handed to AsyncTask.execute, and the toasts are
 * shown right away, before any deletion has finished.
 */
package app.adapters;

import android.content.DialogInterface;
import android.os.AsyncTask;

import app.cart2.CartProduct;
import in.soltazo.partnerconnect.eaglecoats.R;
import kotlin.jvm.internal.Intrinsics;
import app.util3.AppUtils;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public DialogConfirmListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                CartItemAdapter cartAdapter = (CartItemAdapter) first;
                CartProduct cart = (CartProduct) second;
                Intrinsics.checkNotNullParameter(cartAdapter, "this$0");
                Intrinsics.checkNotNullParameter(cart, "$cart");
                // The item rows of the product are left in place here, unlike in type 1.
                AsyncTask.execute(new CartUpdateTask(cart, 2));
                AppUtils.showToast(cartAdapter.context.getString(R.string.item_removed_successfully));
                return;
            case 1:
                CartItemAdapter cartAdapter2 = (CartItemAdapter) first;
                CartProduct cart2 = (CartProduct) second;
                Intrinsics.checkNotNullParameter(cartAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(cart2, "$cart");
                // ActionClickListener type 0 builds this listener, so a removal from the cart row
                // also clears the item rows.
                AsyncTask.execute(new CartSyncTask(cart2, 0));
                AppUtils.showToast(cartAdapter2.context.getString(R.string.item_removed_successfully));
                return;
            default:
                CustomAttribAdapter.CustomAttribViewHolder attribHolder = (CustomAttribAdapter.CustomAttribViewHolder) first;
                CustomAttribAdapter attribAdapter = (CustomAttribAdapter) second;
                Intrinsics.checkNotNullParameter(attribHolder, "this$0");
                Intrinsics.checkNotNullParameter(attribAdapter, "this$1");
                // Reached with type 2 from OrderLimitClickListener; RemoveConfirmListener runs
                // this same task too.
                AsyncTask.execute(new app.tasks.DispatchTask(17, attribHolder, attribAdapter));
                return;
        }
    }
}
