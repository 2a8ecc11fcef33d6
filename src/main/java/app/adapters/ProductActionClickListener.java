/*
 * Handles four kinds of taps, chosen by the variant: opening a quantity sheet, adding a product to
 * the cart, lowering a cart quantity, and expanding or collapsing a category. Four Object fields
 * are cast back in each branch, so what they hold depends on the variant. Cart writes run through
 * AsyncTask.execute, and views are refreshed through the adapter on the calling thread.
 */
package app.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.bottomsheet.QtySelectionSheet;
import app.cart2.CartProduct;
import app.listeners.ActionListener;
import app.tasks.ProductRunnable;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.models.category.VolumeBasedQtyModel;
import in.soltazo.partnerconnect.rest.ProductService;
import in.soltazo.partnerconnect.rest.request.custom_attr.GetCustomAttributeRequest;
import in.soltazo.partnerconnect.rest.response.category.CategoryResponse;
import in.soltazo.partnerconnect.rest.response.product.ProductResponse;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProductActionClickListener implements View.OnClickListener {
    public final int variant;
    /**
     * For variants 0 to 2 the fields hold the product, the context, the ProductAdapter and the
     * view holder. In the default branch, holder holds the CategoryResponse, response the
     * CategoryAdapter2, context the category view holder and parent the sub-category list.
     */
    public final Object response;
    public final Object context;
    public final Object parent;
    public final Object holder;

    /**
     * Fixes the variant at 1, the add-to-cart branch.
     */
    public ProductActionClickListener(Context context, ProductAdapter.ProductViewHolder productViewHolder, ProductAdapter productAdapter, ProductResponse productResponse) {
        this.variant = 1;
        this.response = productResponse;
        this.context = context;
        this.parent = productAdapter;
        this.holder = productViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                ProductAdapter.ProductViewHolder holder = (ProductAdapter.ProductViewHolder) this.holder;
                ProductResponse response = (ProductResponse) this.response;
                Context context = (Context) this.context;
                ProductAdapter adapter = (ProductAdapter) this.parent;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(response, "$response");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                CartProduct cartProduct = holder.cartItem;
                // The sheet starts from the quantity already in the cart when the row has a cart
                // item, and otherwise from the product's own cart data.
                VolumeBasedQtyModel model = cartProduct != null ? cartProduct.toVolumeBasedQtyModel() : response.getCartData().toVolumeBasedQtyModel();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // What follows the user's choice is left to ProductLoadCallback, built from the
                // same four values.
                QtySelectionSheet.Launcher.INSTANCE.show(context, model, new ProductLoadCallback(context, holder, adapter, response));
                return;
            }
            case 1: {
                ProductResponse response = (ProductResponse) this.response;
                Context context = (Context) this.context;
                ProductAdapter adapter = (ProductAdapter) this.parent;
                ProductAdapter.ProductViewHolder holder = (ProductAdapter.ProductViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(response, "$response");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // Custom products, where isCustom equals 1, first need their custom attributes
                // from the server. The result is observed with the adapter's lifecycle owner, so
                // it stops arriving once that owner is destroyed.
                if (response.getIsCustom() == 1) {
                    GetCustomAttributeRequest getCustomAttributeRequest = new GetCustomAttributeRequest();
                    getCustomAttributeRequest.setProdId(response.getProductId());
                    ProductService productService = ProductService.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    productService.getCustomAttributes(context, getCustomAttributeRequest).observe(adapter.lifecycleOwner, new LambdaObserver(0, new CartResponseHandler(context, holder, adapter, response)));
                } else {
                    // Other products go straight to the cart: ProductCartRunnable variant 1
                    // inserts the product or raises the quantity of the row with the same SKU. A
                    // ProductRunnable is posted to the row's button so that it runs on that view's
                    // thread.
                    AsyncTask.execute(new ProductCartRunnable(holder, response, 1));
                    ((Button) holder.binding.barrierTop).post(new ProductRunnable(holder, response, context, adapter, 1));
                }
                return;
            }
            case 2: {
                ProductAdapter.ProductViewHolder holder = (ProductAdapter.ProductViewHolder) this.holder;
                ProductResponse response = (ProductResponse) this.response;
                Context context = (Context) this.context;
                ProductAdapter adapter = (ProductAdapter) this.parent;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(response, "$response");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                ((EditText) holder.binding.barrierBottom).clearFocus();
                CartProduct cartProduct = holder.cartItem;
                // Without a cart item there is nothing to lower, so the tap only clears focus from
                // the quantity field.
                if (cartProduct != null) {
                    // Custom products go through addToCart instead of the quantity step below.
                    if (response.getIsCustom() == 1) {
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        holder.addToCart(context, cartProduct);
                        return;
                    }
                    // updateQty gets the rounded cart quantity and false; ProductCartRunnable
                    // passes true when adding. The result here is checked against the minimum
                    // order quantity.
                    double qty = response.updateQty(cartProduct.getRoundedQty(), false);
                    // Going below the minimum quantity means removing the item, so ask first
                    if (qty < response.getOrderQtyMin()) {
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        String string = context.getString(R.string.are_you_sure_you_want_to_remove);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…_sure_you_want_to_remove)");
                        String string2 = context.getString(R.string.yes);
                        String string3 = context.getString(R.string.no);
                        RemoveItemDialogListener removeItemDialogListener = new RemoveItemDialogListener(context, holder, adapter, cartProduct);
                        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, R.style.DialogTheme);
                        alertDialogBuilder.setMessage(string);
                        alertDialogBuilder.setPositiveButton(string2, removeItemDialogListener);
                        // A null listener on the negative button just dismisses the dialog, and
                        // setCancelable(false) means a back press or an outside tap cannot close
                        // it.
                        alertDialogBuilder.setNegativeButton(string3, null);
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.create().show();
                        return;
                    }
                    // Otherwise the new quantity is stored on the in-memory item and saved by
                    // CartUpdateTask variant 6 on a background thread. The row is redrawn without
                    // waiting for the save.
                    cartProduct.setQty(qty);
                    AsyncTask.execute(new CartUpdateTask(cartProduct, 6));
                    adapter.notifyItemChanged(holder.getAdapterPosition());
                }
                return;
            }
            default: {
                CategoryResponse categoryResponse = (CategoryResponse) this.holder;
                CategoryAdapter2 adapter = (CategoryAdapter2) this.response;
                CategoryAdapter2.CategoryViewHolder viewHolder = (CategoryAdapter2.CategoryViewHolder) this.context;
                List subCategoryList = (List) this.parent;
                Intrinsics.checkNotNullParameter(categoryResponse, "$categoryResponse");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "this$1");
                Intrinsics.checkNotNullParameter(subCategoryList, "$subCategoryList");
                // Tapping an open category closes it and all its children. A closed category opens
                // only if it has sub-categories; one without any is reported to the adapter's
                // listener with its row position.
                if (categoryResponse.isExpanded()) {
                    categoryResponse.setExpanded(false);
                    categoryResponse.collapseAllChild();
                    adapter.notifyItemChanged(viewHolder.getBindingAdapterPosition());
                } else if (subCategoryList.isEmpty() ^ true) {
                    categoryResponse.setExpanded(true);
                    adapter.notifyItemChanged(viewHolder.getBindingAdapterPosition());
                } else {
                    ActionListener actionListener = adapter.listener;
                    if (actionListener != null) {
                        actionListener.onAction(viewHolder.getBindingAdapterPosition());
                    }
                }
                return;
            }
        }
    }

    /**
     * Positional constructor: obj goes to holder, obj2 to response, obj3 to context and obj4 to
     * parent, so callers must order the arguments to match the casts of the chosen variant.
     */
    public ProductActionClickListener(Object obj, Object obj2, Object obj3, Object obj4, int variant) {
        this.variant = variant;
        this.holder = obj;
        this.response = obj2;
        this.context = obj3;
        this.parent = obj4;
    }
}
