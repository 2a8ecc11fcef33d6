package app.tasks;

import android.content.Context;

import app.adapters.ProductAdapter;
import app.cart2.CartProduct;
import in.soltazo.partnerconnect.app.MyApplication;

/**
 * Product-row follow-ups. Kind 1 (holder, response, ...) runs on the row's view after a cart
 * write and redraws the row. Kind 2 (cart item, holder, ...) runs in the background and removes
 * the item, with its SKU configurations, from the cart.
 */
public final class ProductRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Context context;
    public final ProductAdapter adapter;
    public final int kind;

    public ProductRunnable(Object first, Object second, Context context, ProductAdapter adapter, int kind) {
        this.first = first;
        this.second = second;
        this.context = context;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 2) {
            CartProduct cartItem = (CartProduct) this.first;
            ProductAdapter.ProductViewHolder holder = (ProductAdapter.ProductViewHolder) this.second;
            MyApplication.Companion.getDatabase().itemDao().deleteById(cartItem.getCartItemId());
            MyApplication.Companion.getDatabase().orderDao().delete(cartItem);
            holder.cartItem = null;
            return;
        }
        ProductAdapter.ProductViewHolder holder = (ProductAdapter.ProductViewHolder) this.first;
        this.adapter.notifyItemChanged(holder.getBindingAdapterPosition());
    }
}
