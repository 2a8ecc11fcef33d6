/*
 * Recounts or removes one cart product for a cart row, on a background thread. The default branch
 * adds up qty over every SKU row stored under the product's cartItemId, writes that sum to the
 * product and updates its row. It then either starts a new task of type 0 or posts DispatchTask
 * code 15 to the row's root view. Type 0 deletes the item rows and the product, then posts
 * notifyDataSetChanged. The holder and adapter are kept only so work can be posted back to the
 * main thread.
 */
package app.adapters;

import android.os.AsyncTask;

import app.cart2.CartProduct;
import app.cart2.SkuConfig;
import in.soltazo.partnerconnect.app.MyApplication;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class CartTotalTask implements Runnable {
    public final int type;
    public final CartProduct cart;
    /**
     * The row whose root view is used to post UI work back to the main thread.
     */
    public final CartItemAdapter.CartItemViewHolder holder;
    public final CartItemAdapter adapter;

    public CartTotalTask(int type, CartItemAdapter.CartItemViewHolder holder, CartItemAdapter adapter, CartProduct cart) {
        this.type = type;
        this.cart = cart;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        CartItemAdapter adapter = this.adapter;
        CartItemAdapter.CartItemViewHolder holder = this.holder;
        CartProduct cart = this.cart;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(cart, "$cart");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                MyApplication.Companion.getClass();
                MyApplication.Companion.getDatabase().itemDao().deleteById(cart.getCartItemId());
                MyApplication.Companion.getDatabase().orderDao().delete(cart);
                // run is executing on a background thread, so the adapter refresh is posted to the
                // view and runs on the main thread.
                holder.binding.root.post(adapter::notifyDataSetChanged);
                return;
            default:
                Intrinsics.checkNotNullParameter(cart, "$cart");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                MyApplication.Companion.getClass();
                Iterator iterator = MyApplication.Companion.getDatabase().itemDao().findAllByOrder(cart.getCartItemId()).iterator();
                // For example, SKU rows with qty 2.0 and 3.5 give a total of 5.5. With no rows the
                // total stays 0.0, and that leads to deletion below.
                double total = 0.0;
                while (iterator.hasNext()) {
                    total += ((SkuConfig) iterator.next()).getQty();
                }
                cart.setQty(total);
                MyApplication.Companion.getClass();
                MyApplication.Companion.getDatabase().orderDao().update(cart);
                // The check uses getRoundedQty instead of the raw total; a value of zero or less
                // removes the product.
                if (cart.getRoundedQty() <= 0.0) {
                    // Deletion is scheduled as a new background task rather than done inline.
                    AsyncTask.execute(new CartTotalTask(0, holder, adapter, cart));
                    return;
                } else {
                    holder.binding.root.post(new app.tasks.DispatchTask(15, holder, cart));
                    return;
                }
        }
    }
}
