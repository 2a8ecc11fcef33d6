/*
 * Writes one cart product to the database on a background thread, with type choosing the
 * operation. Type 0, and every value other than 1 and 2, deletes the product's item rows by
 * cartItemId and then deletes the product row from the order table. Types 1 and 2 only update the
 * product row. The DAO calls run synchronously inside run, so this task has to be run off the UI
 * thread, as DialogConfirmListener does with AsyncTask.execute.
 */
package app.adapters;

import app.cart2.CartProduct;
import in.soltazo.partnerconnect.app.MyApplication;
import kotlin.jvm.internal.Intrinsics;

public final class CartSyncTask implements Runnable {
    /**
     * Picks one of the two operations; 1 and 2 update, and any other value deletes.
     */
    public final int type;
    public final CartProduct cart;

    public CartSyncTask(CartProduct cart, int type) {
        this.type = type;
        this.cart = cart;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        CartProduct cart = this.cart;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(cart, "$cart");
                MyApplication.Companion.getClass();
                // The item rows that share the product's cartItemId are deleted before the product
                // row itself.
                MyApplication.Companion.getDatabase().itemDao().deleteById(cart.getCartItemId());
                MyApplication.Companion.getDatabase().orderDao().delete(cart);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(cart, "$cart");
                MyApplication.Companion.getClass();
                MyApplication.Companion.getDatabase().orderDao().update(cart);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(cart, "$cart");
                MyApplication.Companion.getClass();
                MyApplication.Companion.getDatabase().orderDao().update(cart);
                return;
            default:
                Intrinsics.checkNotNullParameter(cart, "$cart");
                MyApplication.Companion.getClass();
                MyApplication.Companion.getDatabase().itemDao().deleteById(cart.getCartItemId());
                MyApplication.Companion.getDatabase().orderDao().delete(cart);
                return;
        }
    }
}
