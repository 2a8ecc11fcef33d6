/*
 * Runs cart database work for one product row. Variant 0 looks up the cart entry with the
 * product's SKU, stores it on the view holder, and posts a follow-up runnable to the row layout
 * depending on whether an entry was found. Any other variant adds the product to the cart,
 * updating the stored row when the SKU already exists. Database calls run on whatever thread
 * executes run; ProductActionClickListener starts variant 1 through AsyncTask.execute.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cart.OrderDao;
import app.cart2.CartProduct;
import in.soltazo.partnerconnect.app.MyApplication;
import in.soltazo.partnerconnect.rest.response.product.ProductResponse;
import kotlin.jvm.internal.Intrinsics;

public final class ProductCartRunnable implements Runnable {
    public final int variant;
    public final ProductAdapter.ProductViewHolder holder;
    public final ProductResponse response;

    public ProductCartRunnable(ProductAdapter.ProductViewHolder productViewHolder, ProductResponse productResponse, int variant) {
        this.variant = variant;
        this.holder = productViewHolder;
        this.response = productResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProductResponse productResponse = this.response;
        ProductAdapter.ProductViewHolder viewHolder = this.holder;
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(productResponse, "$response");
                // The holder's cartItem is replaced here, possibly with null, so later taps on the
                // row see the fresh database state.
                CartProduct cartItem = viewHolder.cartItem = MyApplication.AppHelper.getPcDatabase().orderDao().findByNumber(productResponse.getSkuId());
                // Both outcomes are posted to the layout so that the view updates run on the
                // thread that owns the view rather than on this one.
                if (cartItem != null) {
                    ((ConstraintLayout) viewHolder.binding.barrierMiddle).post(new CartQuantityRunnable(viewHolder, 0));
                } else {
                    ((ConstraintLayout) viewHolder.binding.barrierMiddle).post(new CartRefreshRunnable(viewHolder, 1));
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(productResponse, "$response");
                OrderDao orderDao = MyApplication.AppHelper.getPcDatabase().orderDao();
                // The new item is filled from the product in full but is saved only when the SKU
                // is not yet in the cart; its quoted price starts at zero.
                CartProduct cartItem = new CartProduct();
                productResponse.getProductId();
                cartItem.setProductId(productResponse.getProductId());
                cartItem.setSkuId(productResponse.getSkuId());
                cartItem.setProductImage(productResponse.getProductImage());
                cartItem.setProductName(productResponse.getDisplayname());
                cartItem.setOfferPrice(productResponse.getOfferPriceDouble());
                cartItem.setQuotedPrice(0.0d);
                cartItem.setRewardPoints(productResponse.getRewardPoints());
                cartItem.setGstRate(productResponse.getGstRate());
                cartItem.setPrice(productResponse.getPriceDouble());
                cartItem.setOrderingUnit(productResponse.getOrderingUnit());
                cartItem.setOrderQtyType(productResponse.getOrderQtyType());
                cartItem.setOrderQtyMin(productResponse.getOrderQtyMin());
                cartItem.setOrderQtyInit(productResponse.getOrderInitialQty());
                cartItem.setOrderQtyMax(productResponse.getOrderQtyMax());
                cartItem.setPerfValue(productResponse.getPerfValue());
                cartItem.setPerfValueUnit(productResponse.getPerfValueUnitId());
                cartItem.setPerfValueUnitName(productResponse.getPerfUnitName());
                cartItem.setOrderQtyPrecision(productResponse.getOrderQtyPrecision());
                CartProduct findByNumber = orderDao.findByNumber(productResponse.getSkuId());
                // An existing row keeps its stored price, name and other fields; only its quantity
                // changes, to the result of updateQty on its rounded quantity with true. A new row
                // starts at the product's initial order quantity.
                if (findByNumber != null) {
                    findByNumber.setQty(productResponse.updateQty(findByNumber.getRoundedQty(), true));
                    orderDao.update(findByNumber);
                } else {
                    cartItem.setQty(productResponse.getOrderInitialQty());
                    orderDao.insert(cartItem);
                }
                return;
            }
        }
    }
}
