/*
 * Handles a tap on a product row by adding that row's cart item to the cart. The listener keeps
 * the view holder and context it was built with, and it reads the holder's cartItem only when the
 * tap arrives, so it uses whatever item the holder has at that moment.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import app.cart2.CartProduct;
import kotlin.jvm.internal.Intrinsics;

public final class CartItemClickListener implements View.OnClickListener {
    public final int variant;
    public final ProductAdapter.ProductViewHolder holder;
    public final Context context;

    public CartItemClickListener(ProductAdapter.ProductViewHolder productViewHolder, Context context, int variant) {
        this.variant = variant;
        this.holder = productViewHolder;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        ProductAdapter.ProductViewHolder viewHolder = this.holder;
        switch (this.variant) {
            case 0: {
                // The null check on the holder fails fast before its cartItem field is read.
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                CartProduct cartItem = viewHolder.cartItem;
                // If the holder has no cart item yet, the tap does nothing; both branches follow
                // this rule whatever the variant.
                if (cartItem != null) {
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    viewHolder.addToCart(context, cartItem);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                CartProduct cartItem = viewHolder.cartItem;
                if (cartItem != null) {
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    viewHolder.addToCart(context, cartItem);
                }
                return;
            }
        }
    }
}
