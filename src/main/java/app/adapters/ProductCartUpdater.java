/*
 * Runnable that saves a chosen quantity for a product into the local order table and shows it in
 * the row's quantity field. It looks up an existing cart row by the response's SKU id. If one is
 * found, that row gets the quantity and is updated; otherwise the response's own cart data gets it
 * and is inserted.
 */
package app.adapters;

import android.widget.EditText;

import app.binding.CardRadioBinding;
import app.cart.OrderDao;
import app.cart2.CartProduct;
import kotlin.jvm.internal.Intrinsics;
import in.soltazo.partnerconnect.app.MyApplication;
import in.soltazo.partnerconnect.rest.response.product.ProductResponse;

public final class ProductCartUpdater implements Runnable {

    public final ProductResponse response;
    public final ProductAdapter.ProductViewHolder holder;
    public final double quantity;

    public ProductCartUpdater(ProductResponse response, double quantity, ProductAdapter.ProductViewHolder holder) {
        this.response = response;
        this.quantity = quantity;
        this.holder = holder;
    }

    @Override
    public final void run() {
        ProductResponse response = this.response;
        Intrinsics.checkNotNullParameter(response, "$response");
        ProductAdapter.ProductViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        MyApplication.helpers.getClass();
        OrderDao orderDao = MyApplication.AppHelper.getPcDatabase().orderDao();
        // Read before the lookup but used only when no stored row matches.
        CartProduct cartData = response.getCartData();
        // Matching by SKU id means a product already in the cart is updated in place rather than
        // inserted a second time.
        CartProduct existingCart = orderDao.findByNumber(response.getSkuId());
        double qty = quantity;
        CardRadioBinding binding = holder.binding;
        // Example: with quantity 3 and an existing row, that row is set to 3 and shows its
        // getQtyString text before update runs. The new value replaces the old quantity rather
        // than adding to it.
        if (existingCart != null) {
            existingCart.setQty(qty);
            EditText quantityView = (EditText) binding.barrierBottom;
            quantityView.setText(existingCart.getQtyString());
            orderDao.update(existingCart);
        } else {
            cartData.setQty(qty);
            EditText quantityView = (EditText) binding.barrierBottom;
            quantityView.setText(cartData.getQtyString());
            orderDao.insert(cartData);
        }
    }

}
