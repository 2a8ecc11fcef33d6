/*
 * Handles taps on dialog buttons for several screens, with type picking the branch and first and
 * second holding the owner and the item. Depending on the branch, it sends a media item to its
 * adapter's callback, removes a cart product on a background thread and shows a toast, or removes
 * media from the media adapter of a fragment. Other branches send a request to remove a partner
 * payment detail and watch its result, or delete a stored coupon row. The which argument is never
 * read, so the branch depends only on type and not on which button was pressed.
 */
package app.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import app.bottomsheet.SelectQtyBottomSheet;
import app.profile.RemovePaymentCallback;
import app.cart2.CartProduct;
import app.cart2.CouponDetails;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.BaseService;
import in.soltazo.partnerconnect.rest.request.RemovePaymentDetailRequest;
import in.soltazo.partnerconnect.rest.response.PartnerPaymentDetails;
import in.soltazo.partnerconnect.rest.response.product.ProductMedia;
import in.soltazo.partnerconnect.ui.fragments.dash.history.order_detail.OrderDetailFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment;
import kotlin.jvm.internal.Intrinsics;
import callbacks.DialogCallback;
import in.soltazo.partnerconnect.app.MyApplication;
import app.util3.AppUtils;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 4 have their own cases, and every other value runs the coupon removal branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public DialogActionListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                ProductMediaAdapter mediaAdapter = (ProductMediaAdapter) first;
                ProductMedia media = (ProductMedia) second;
                Intrinsics.checkNotNullParameter(mediaAdapter, "this$0");
                Intrinsics.checkNotNullParameter(media, "$response");
                DialogCallback dialogCallback = mediaAdapter.listener;
                if (dialogCallback != null) {
                    // The tapped media is passed on only when the adapter has a callback.
                    dialogCallback.onMediaClick(media);
                    return;
                }
                return;
            case 1:
                SelectQtyBottomSheet qtySheet = (SelectQtyBottomSheet) first;
                CartProduct cart = (CartProduct) second;
                Intrinsics.checkNotNullParameter(qtySheet, "this$0");
                Intrinsics.checkNotNullParameter(cart, "$cart");
                // DispatchRunnable with code 16 runs on a background thread, and the toast that
                // follows is shown at once, before that work has finished.
                AsyncTask.execute(new app.tasks2.DispatchRunnable(16, cart, qtySheet));
                AppUtils.showToast(qtySheet.getString(R.string.item_removed_successfully));
                return;
            case 2:
                OrderDetailFragment orderDetailFragment = (OrderDetailFragment) first;
                ProductMedia detailMedia = (ProductMedia) second;
                Intrinsics.checkNotNullParameter(orderDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(detailMedia, "$pos");
                // If the media adapter of the fragment has not been created, nothing is removed.
                ProductMediaAdapter productMediaAdapter = orderDetailFragment.mediaAdapter;
                if (productMediaAdapter != null) {
                    productMediaAdapter.removeMedia(detailMedia);
                    return;
                }
                return;
            case 3:
                OrderSummaryFragment orderSummaryFragment = (OrderSummaryFragment) first;
                ProductMedia summaryMedia = (ProductMedia) second;
                Intrinsics.checkNotNullParameter(orderSummaryFragment, "this$0");
                Intrinsics.checkNotNullParameter(summaryMedia, "$pos");
                // Same removal as the order detail branch, but for the media adapter of the
                // summary fragment.
                ProductMediaAdapter productMediaAdapter2 = orderSummaryFragment.mediaAdapter;
                if (productMediaAdapter2 != null) {
                    productMediaAdapter2.removeMedia(summaryMedia);
                    return;
                }
                return;
            case 4:
                ProfileFragment profileFragment = (ProfileFragment) first;
                PartnerPaymentDetails paymentDetails = (PartnerPaymentDetails) second;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                Intrinsics.checkNotNullParameter(paymentDetails, "$paymentDetails");
                RemovePaymentDetailRequest request = new RemovePaymentDetailRequest();
                // Payment type 1 maps to payment mode 2, and every other type maps to mode 1; for
                // example, a type of 3 gives mode 1.
                request.setPaymentMode(paymentDetails.getPaymentType() == 1 ? 2 : 1);
                request.setPaymentModeId(paymentDetails.getId());
                Context context = profileFragment.getContext();
                // getContext is null when the fragment is not attached, and then no request is
                // sent.
                if (context != null) {
                    // If viewModel has not been set, this branch throws
                    // UninitializedPropertyAccessException instead of sending the request.
                    if (profileFragment.viewModel != null) {
                        // The result is watched with the view lifecycle owner of the fragment, and
                        // LambdaObserver code 27 hands it to RemovePaymentCallback along with the
                        // context, the fragment and the payment details.
                        BaseService.INSTANCE.removePartnerPaymentDetail(context, request).observe(profileFragment.getViewLifecycleOwner(), new LambdaObserver(27, new RemovePaymentCallback(context, profileFragment, paymentDetails)));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                // Runs for type 5 and every other value without its own case.
                RedeemMultiCouponFragment redeemFragment = (RedeemMultiCouponFragment) first;
                CouponDetails couponDetails = (CouponDetails) second;
                Intrinsics.checkNotNullParameter(redeemFragment, "this$0");
                Intrinsics.checkNotNullParameter(couponDetails, "$couponDetails");
                // Removes the coupon from the stored list on a background thread
                AsyncTask.execute(() -> MyApplication.AppHelper.getPcDatabase().invoiceDao().deleteById(couponDetails.getUid()));
                return;
        }
    }
}
