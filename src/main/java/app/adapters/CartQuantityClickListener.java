/*
 * Click handler for a cart row whose mode picks the action. Modes 0 and 1 open the item picker
 * with the flag true or false. Any other mode, such as the 2 given by the three-argument
 * constructor, steps the quantity down. The decrement clears focus from the quantity field and
 * sends custom items to the picker. When the stepped value falls below the order minimum, it asks
 * for confirmation through a DialogConfirmListener; otherwise it stores the quantity and saves it
 * with a background CartUpdateTask.
 */
package app.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.cart2.CartProduct;
import kotlin.jvm.internal.Intrinsics;
import in.soltazo.partnerconnect.eaglecoats.R;

public final class CartQuantityClickListener implements View.OnClickListener {

    /**
     * Any value other than 0 or 1 selects the decrement path.
     */
    public final int mode;

    public final CartItemAdapter.CartItemViewHolder owner;
    public final CartProduct cart;
    public final CartItemAdapter ownerItem;

    public CartQuantityClickListener(int mode, CartItemAdapter.CartItemViewHolder owner, CartItemAdapter ownerItem, CartProduct cart) {
        this.mode = mode;
        this.owner = owner;
        this.ownerItem = ownerItem;
        this.cart = cart;
    }


    /**
     * This overload takes holder, cart, adapter and delegates them as holder, adapter, cart, so a
     * swap of the last two arguments would not compile only because the types differ.
     */
    public CartQuantityClickListener(CartItemAdapter.CartItemViewHolder holder, CartProduct cart, CartItemAdapter adapter) {
        this(2, holder, adapter, cart);
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        CartProduct cart = this.cart;
        CartItemAdapter ownerItem = this.ownerItem;
        CartItemAdapter.CartItemViewHolder owner = this.owner;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(ownerItem, "this$1");
                Intrinsics.checkNotNullParameter(cart, "$cart");
                owner.openItemPicker(ownerItem.context, cart, true);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(ownerItem, "this$1");
                Intrinsics.checkNotNullParameter(cart, "$cart");
                owner.openItemPicker(ownerItem.context, cart, false);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(cart, "$cart");
                Intrinsics.checkNotNullParameter(ownerItem, "this$1");
                owner.binding.etQuantity.clearFocus();
                int isCustom = cart.getIsCustom();
                Context context = ownerItem.context;
                // Custom items are never stepped here; they open the picker with false, the same
                // as mode 1.
                if (isCustom == 1) {
                    owner.openItemPicker(context, cart, false);
                    break;
                } else {
                    // The new value is compared with getOrderQtyMin before it is stored. If the
                    // step lands below the minimum, the cart quantity stays as it was until the
                    // user answers the dialog.
                    double qty = cart.stepQty(cart.getRoundedQty(), false);
                    if (qty < cart.getOrderQtyMin()) {
                        String msg = context.getString(R.string.are_you_sure_you_want_to_remove);
                        Intrinsics.checkNotNullExpressionValue(msg, "context.getString(R.stri\u2026_sure_you_want_to_remove)");
                        String yesLabel = context.getString(R.string.yes);
                        String noLabel = context.getString(R.string.no);
                        // DialogConfirmListener gets mode 0 with the adapter and cart. The
                        // quantity is not changed on this path, so choosing No leaves the cart
                        // untouched.
                        DialogConfirmListener dialogConfirmListener = new DialogConfirmListener(0, ownerItem, cart);
                        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, R.style.DialogTheme);
                        alertDialogBuilder.setMessage(msg);
                        alertDialogBuilder.setPositiveButton(yesLabel, dialogConfirmListener);
                        alertDialogBuilder.setNegativeButton(noLabel, null);
                        // Because the dialog cannot be cancelled, it closes only through the Yes
                        // or No buttons.
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.create().show();
                    } else {
                        cart.setQty(qty);
                        // Uses mode 1 of CartUpdateTask, where the increment listener uses mode 0.
                        AsyncTask.execute(new CartUpdateTask(cart, 1));
                    }
                    break;
                }
            }
        }
    }
}
