/*
 * Runnable for a product row's view holder with two behaviours. Mode 0 writes the holder's
 * cartItem through the order DAO. Any other mode shows the barrierTop button and hides the
 * barrierMiddle layout, the reverse of mode 0 in CartQuantityRunnable.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CardRadioBinding;
import kotlin.jvm.internal.Intrinsics;
import in.soltazo.partnerconnect.app.MyApplication;

public final class CartRefreshRunnable implements Runnable {

    public final int mode;

    public final ProductAdapter.ProductViewHolder holder;

    public CartRefreshRunnable(ProductAdapter.ProductViewHolder holder, int mode) {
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
                MyApplication.helpers.getClass();
                MyApplication.AppHelper.getPcDatabase().orderDao().update(holder.cartItem);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Only visibilities change here; the text in barrierBottom keeps its last value.
                CardRadioBinding cardRadioBinding = holder.binding;
                ((Button) cardRadioBinding.barrierTop).setVisibility(View.VISIBLE);
                ((ConstraintLayout) cardRadioBinding.barrierMiddle).setVisibility(View.GONE);
                break;
            }
        }
    }

}
