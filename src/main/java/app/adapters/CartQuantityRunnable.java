/*
 * Runnable bound to a product row's view holder. Depending on mode, it either switches the row's
 * controls to show the current cart quantity or writes the holder's cartItem back through the
 * order DAO. Mode 0 changes views, so like any view change it must run on the UI thread. Mode 1
 * and all other modes make the same DAO update call.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CardRadioBinding;
import app.cart2.CartProduct;
import kotlin.jvm.internal.Intrinsics;
import in.soltazo.partnerconnect.app.MyApplication;

public final class CartQuantityRunnable implements Runnable {

    /**
     * 0 selects the view update; every other value runs the identical database update.
     */
    public final int mode;

    public final ProductAdapter.ProductViewHolder holder;

    public CartQuantityRunnable(ProductAdapter.ProductViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ProductAdapter.ProductViewHolder holder = this.holder;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // With no cart item the row's views are left exactly as they were.
                if (holder.cartItem != null) {
                    CardRadioBinding cardRadioBinding = holder.binding;
                    ((Button) cardRadioBinding.barrierTop).setVisibility(View.GONE);
                    ((ConstraintLayout) cardRadioBinding.barrierMiddle).setVisibility(View.VISIBLE);
                    EditText barrierBottom = (EditText) cardRadioBinding.barrierBottom;
                    CartProduct cartProduct = holder.cartItem;
                    String qtyText;
                    // Any null along the way falls back to "0". Example: a cart item whose
                    // getQtyString returns null shows "0" in the field.
                    if (cartProduct == null || (qtyText = cartProduct.getQtyString()) == null) {
                        qtyText = "0";
                    }
                    barrierBottom.setText(qtyText);
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                MyApplication.helpers.getClass();
                // Writes whatever holder.cartItem holds at the moment the runnable runs, not when
                // it was created.
                MyApplication.AppHelper.getPcDatabase().orderDao().update(holder.cartItem);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                MyApplication.helpers.getClass();
                MyApplication.AppHelper.getPcDatabase().orderDao().update(holder.cartItem);
                break;
            }
        }
    }

}
