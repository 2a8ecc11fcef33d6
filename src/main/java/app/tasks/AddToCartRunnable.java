package app.tasks;

import java.util.Iterator;

import app.adapters.ProductAdapter;
import app.cart2.CartProduct;
import app.cart2.SkuConfig;
import in.soltazo.partnerconnect.app.MyApplication;

/**
 * After the config sheet saved a custom product's configurations: the cart row's quantity becomes
 * the sum of its configurations, the row is saved, and the product row is redrawn on its view.
 */
public final class AddToCartRunnable implements Runnable {
    public final CartProduct cartItem;
    public final ProductAdapter.ProductViewHolder holder;
    public final ProductAdapter adapter;

    public AddToCartRunnable(CartProduct cartItem, ProductAdapter.ProductViewHolder holder, ProductAdapter adapter) {
        this.cartItem = cartItem;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        Iterator iterator = MyApplication.Companion.getDatabase().itemDao().findAllByOrder(cartItem.getCartItemId()).iterator();
        double total = 0.0;
        while (iterator.hasNext()) {
            total += ((SkuConfig) iterator.next()).getQty();
        }
        cartItem.setQty(total);
        MyApplication.Companion.getDatabase().orderDao().update(cartItem);
        holder.cartItem = cartItem;
        holder.itemView.post(() -> adapter.notifyItemChanged(holder.getBindingAdapterPosition()));
    }
}
