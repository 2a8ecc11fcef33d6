/*
 * Writes one cart product to the order table on a background thread. Type 2 deletes the product
 * row, while types 0, 1, 3, 4, 5 and every other value update it. Unlike the delete in
 * CartSyncTask, this one leaves the item rows stored under the product's cartItemId untouched. The
 * DAO calls run synchronously, so callers such as DialogConfirmListener type 0 hand it to
 * AsyncTask.execute.
 */
package app.adapters;

import app.cart2.CartProduct;
import in.soltazo.partnerconnect.app.MyApplication;
import kotlin.jvm.internal.Intrinsics;

public final class CartUpdateTask implements Runnable {
    /**
     * Only 2 deletes; every other value updates the row.
     */
    public final int type;
    public final CartProduct cart;

    public CartUpdateTask(CartProduct cart, int type) {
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
                MyApplication.Companion.getDatabase().orderDao().update(cart);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(cart, "$cart");
                MyApplication.Companion.getClass();
                MyApplication.Companion.getDatabase().orderDao().update(cart);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(cart, "$cart");
                MyApplication.Companion.getClass();
                // Only the product row is removed; no call to itemDao is made here.
                MyApplication.Companion.getDatabase().orderDao().delete(cart);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(cart, "$cart");
                MyApplication.Companion.getClass();
                MyApplication.Companion.getDatabase().orderDao().update(cart);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(cart, "$cart");
                MyApplication.Companion.getClass();
                MyApplication.Companion.getDatabase().orderDao().update(cart);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(cart, "$cart");
                MyApplication.Companion.getClass();
                MyApplication.Companion.getDatabase().orderDao().update(cart);
                return;
            default:
                // The default has the same effect as the update cases above.
                Intrinsics.checkNotNullParameter(cart, "$it");
                MyApplication.Companion.getClass();
                MyApplication.Companion.getDatabase().orderDao().update(cart);
                return;
        }
    }
}
