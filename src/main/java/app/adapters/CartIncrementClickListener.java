/*
 * Handles a tap on a cart row in one of two modes, set by which constructor was used. Mode 0 opens
 * the quantity selection sheet for the cart item, with an OrderAmountController built from the
 * same holder, cart and adapter. Mode 1 raises the quantity by one step. On that path it clears
 * focus from the quantity field and sends custom items to the item picker. Otherwise it rejects a
 * step above the order maximum, or stores the new quantity and saves it on a background
 * CartUpdateTask.
 */
package app.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import app.bottomsheet.QtySelectionSheet;
import app.cart.CartUpdateListener;
import app.cart2.CartProduct;
import app.util3.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.models.category.VolumeBasedQtyModel;

public final class CartIncrementClickListener implements View.OnClickListener {


    /**
     * Only the constructors set this: 0 for the adapter-first overload and 1 for the holder-first
     * one. onClick treats every value other than 0 as the stepping path.
     */
    public final int mode;

    public final CartItemAdapter ownerItem;

    public final CartProduct cart;
    public final CartItemAdapter.CartItemViewHolder owner;


    public CartIncrementClickListener(CartItemAdapter ownerItem, CartProduct cart, CartItemAdapter.CartItemViewHolder owner) {
        this.mode = 0;
        this.ownerItem = ownerItem;
        this.cart = cart;
        this.owner = owner;
    }


    /**
     * Both constructors take the same three types, so only the argument order, holder first here,
     * chooses this overload and mode 1.
     */
    public CartIncrementClickListener(CartItemAdapter.CartItemViewHolder holder, CartProduct cart, CartItemAdapter adapter) {
        this.mode = 1;
        this.owner = holder;
        this.cart = cart;
        this.ownerItem = adapter;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        CartItemAdapter.CartItemViewHolder holder1 = this.owner;
        CartProduct cart = this.cart;
        CartItemAdapter adapter = this.ownerItem;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(cart, "$cart");
                Intrinsics.checkNotNullParameter(holder1, "this$1");
                CartUpdateListener listener = QtySelectionSheet.listener;
                VolumeBasedQtyModel model = cart.toVolumeBasedQtyModel();
                OrderAmountController amountController = new OrderAmountController(holder1, cart, adapter);
                QtySelectionSheet.Launcher.INSTANCE.show(adapter.context, model, amountController);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(holder1, "this$0");
                Intrinsics.checkNotNullParameter(cart, "$cart");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                holder1.binding.etQuantity.clearFocus();
                int isCustom = cart.getIsCustom();
                Context context = adapter.context;
                // Custom items are never stepped; they open the item picker with false instead.
                if (isCustom == 1) {
                    holder1.openItemPicker(context, cart, false);
                } else {
                    // The step starts from the rounded quantity and is checked against
                    // getOrderQtyMax before anything is stored. A step past the maximum only shows
                    // an error and leaves the cart quantity unchanged.
                    double qty = cart.stepQty(cart.getRoundedQty(), true);
                    if (qty > cart.getOrderQtyMax()) {
                        AppUtils.showError(context.getString(R.string.maximum_order_limit_is_) + cart.getOrderQtyMaxString());
                    } else {
                        cart.setQty(qty);
                        // The new quantity is set on the in-memory CartProduct first, and then
                        // CartUpdateTask (mode 0) runs through AsyncTask's default executor, off
                        // the UI thread.
                        AsyncTask.execute(new CartUpdateTask(cart, 0));
                    }
                }
                break;
            }
        }
    }

}
