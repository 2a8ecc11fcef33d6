/*
 * Handles clicks for many different rows and views, with the integer type picking which handler
 * runs. The first and second fields hold the two objects that handler casts and uses. On each
 * click the fields are copied to locals and the switch picks one branch. That branch either opens
 * a confirmation dialog, starts a maps intent or a navigation, clamps and saves a SKU quantity on
 * a background thread, updates the terms status of an activity, or passes the item to a listener
 * held by its owner. The type must match the kinds of objects passed in, because a wrong pairing
 * throws ClassCastException only when the view is clicked.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.cart2.CartProduct;
import app.cart2.SkuConfig;
import in.soltazo.partnerconnect.custom.BribeNixFieldView;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.request.RedemptionItem;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;
import in.soltazo.partnerconnect.rest.response.kyc.KYCLogItem;
import in.soltazo.partnerconnect.rest.response.order.OrderItem;
import in.soltazo.partnerconnect.rest.response.product.ProductMedia;
import in.soltazo.partnerconnect.rest.response.reward.history.RewardOrderHistoryItem;
import in.soltazo.partnerconnect.rest.response.reward.transaction.PelriRa;
import in.soltazo.partnerconnect.ui.activity.WebViewActivity;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.ActionListener;
import app.listeners.ChangeListener;
import listener.ConfirmCallback;
import app.listeners.ItemClickListener;
import callbacks.NavigationCallback;
import in.soltazo.partnerconnect.app.MyApplication;
import app.rewards.adapter.RewardOrderHistoryAdapter;
import app.rewards.adapter.PelriRaAdapter;
import app.util3.AppUtils;

import java.util.Arrays;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 10 have their own cases, and every other value runs
     * the default branch, which treats first as a CheckBox and second as a WebViewActivity.
     */
    public final int type;
    /**
     * The owner or item the branch casts first; its meaning changes with type.
     */
    public final Object first;
    /**
     * The second object of the branch; its meaning also changes with type.
     */
    public final Object second;

    public ActionClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                CartItemAdapter cartAdapter = (CartItemAdapter) first;
                CartProduct cart = (CartProduct) second;
                // Each branch checks the objects it cast and throws at once if one is null, so a
                // bad listener fails on the first click instead of somewhere deeper.
                Intrinsics.checkNotNullParameter(cartAdapter, "this$0");
                Intrinsics.checkNotNullParameter(cart, "$cart");
                Context context = cartAdapter.context;
                String message = context.getString(R.string.are_you_sure_you_want_to_remove);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026_sure_you_want_to_remove)");
                String yes = context.getString(R.string.yes);
                String no = context.getString(R.string.no);
                // The Yes button runs DialogConfirmListener type 1, which deletes the item rows
                // and the product through CartSyncTask type 0 and shows a toast. The No button is
                // given a null listener, so it only closes the dialog.
                DialogConfirmListener confirmListener = new DialogConfirmListener(1, cartAdapter, cart);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.DialogTheme);
                builder.setMessage(message);
                builder.setPositiveButton(yes, confirmListener);
                builder.setNegativeButton(no, null);
                // Because the dialog can't be cancelled, a back press or a tap outside won't close
                // it; the user has to choose Yes or No.
                builder.setCancelable(false);
                builder.create().show();
                return;
            case 1:
                KycDataAdapter kycAdapter = (KycDataAdapter) first;
                String str = (String) second;
                Intrinsics.checkNotNullParameter(kycAdapter, "this$0");
                ChangeListener changeListener = kycAdapter.changeListener;
                // If no change listener is set, the click is ignored.
                if (changeListener != null) {
                    Intrinsics.checkNotNullExpressionValue(str, "asString");
                    changeListener.onImageSelected(str);
                    return;
                }
                return;
            case 2:
                KycLogAdapter.LogViewHolder logHolder = (KycLogAdapter.LogViewHolder) first;
                KYCLogItem logItem = (KYCLogItem) second;
                Intrinsics.checkNotNullParameter(logHolder, "this$0");
                Intrinsics.checkNotNullParameter(logItem, "$response");
                Context context3 = ((ImageView) logHolder.binding.getLogImageLocation()).getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "binding.logImageLocation.context");
                String location = logItem.getValue();
                // The log value is used both as the point and as the query; for example, the value
                // "12.9,77.6" gives geo:12.9,77.6?q=12.9,77.6.
                String format = String.format("geo:%s?q=%s", Arrays.copyOf(new Object[]{location, location}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                Uri parse = Uri.parse(format);
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // The intent is tied to one maps package, so resolveActivity returns null when
                // that app is not installed. In that case the else branch shows map_not_found, and
                // startActivity is never reached, so it can't throw.
                intent.setPackage("com.google.android.apps.maps");
                if (intent.resolveActivity(context3.getPackageManager()) != null) {
                    context3.startActivity(intent);
                    return;
                } else {
                    AppUtils.showError(context3.getString(R.string.map_not_found));
                    return;
                }
            case 3:
                MediaPagerAdapter.PagerItemHolder pagerHolder = (MediaPagerAdapter.PagerItemHolder) first;
                ProductMedia media = (ProductMedia) second;
                Intrinsics.checkNotNullParameter(pagerHolder, "this$0");
                Intrinsics.checkNotNullParameter(media, "$productMedia");
                // findNavController throws when the image view is not inside a navigation host;
                // the catch only prints the error, and the click then does nothing.
                try {
                    ImageView imageView = (ImageView) pagerHolder.binding.image;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.image");
                    androidx.navigation.NavController navController = androidx.navigation.Navigation.findNavController(imageView);
                    String path = media.getPath();
                    Intrinsics.checkNotNullParameter(path, "imageLink");
                    Bundle bundle = new Bundle();
                    // The media path is sent to the zoom destination under image_link, with
                    // internal_image set to false.
                    bundle.putString("image_link", path);
                    bundle.putBoolean("internal_image", false);
                    navController.navigate(R.id.toZoomImageFragment, bundle, null);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                OrderAdapter orderAdapter = (OrderAdapter) first;
                OrderItem orderItem = (OrderItem) second;
                Intrinsics.checkNotNullParameter(orderAdapter, "this$0");
                Intrinsics.checkNotNullParameter(orderItem, "$model");
                ActionListener actionListener = orderAdapter.clickListener;
                // If the order adapter has no listener, the tap is dropped; otherwise only the
                // order id is passed on.
                if (actionListener != null) {
                    actionListener.onAction(orderItem.getId());
                    return;
                }
                return;
            case 5:
                RedemptionHistoryAdapter redemptionAdapter = (RedemptionHistoryAdapter) first;
                RedemptionItem redemptionItem = (RedemptionItem) second;
                Intrinsics.checkNotNullParameter(redemptionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(redemptionItem, "$model");
                ItemClickListener itemActionListener = redemptionAdapter.navigator;
                if (itemActionListener != null) {
                    // Sends the fixed code 4 together with the redemption id; nothing happens if
                    // the navigator is null.
                    itemActionListener.onItemClick(4, redemptionItem.getId());
                    return;
                }
                return;
            case 6:
                CustomAttribAdapter.CustomAttribViewHolder attribHolder = (CustomAttribAdapter.CustomAttribViewHolder) first;
                CustomAttribAdapter attribAdapter = (CustomAttribAdapter) second;
                Intrinsics.checkNotNullParameter(attribHolder, "this$0");
                Intrinsics.checkNotNullParameter(attribAdapter, "this$1");
                ((EditText) attribHolder.binding.getQuantityInput()).clearFocus();
                // The quantity input loses focus first, so if no SKU is bound to the row the click
                // ends with only that done.
                SkuConfig skuConfig = attribHolder.item;
                if (skuConfig == null) {
                    return;
                }
                // Clamps the stored quantity with the flag true, while OrderLimitClickListener
                // type 0 passes false and checks the minimum instead. If the clamped value is
                // above orderQtyMax, an error with the max text is shown and the quantity stays as
                // it was.
                double clampQty = skuConfig.clampQty(skuConfig.getQty(), true);
                if (clampQty > skuConfig.getOrderQtyMax()) {
                    AppUtils.showError(attribAdapter.context.getString(R.string.maximum_order_limit_is_) + skuConfig.getOrderQtyMaxText());
                    return;
                }
                // The SKU held in memory is changed first, and the database write then runs on a
                // background thread so the click handler is not blocked by it.
                skuConfig.setQty(clampQty);
                AsyncTask.execute(() -> MyApplication.Companion.getDatabase().itemDao().update(skuConfig));
                return;
            case 7:
                RewardOrderHistoryAdapter rewardOrderAdapter = (RewardOrderHistoryAdapter) first;
                RewardOrderHistoryItem rewardOrderItem = (RewardOrderHistoryItem) second;
                Intrinsics.checkNotNullParameter(rewardOrderAdapter, "this$0");
                Intrinsics.checkNotNullParameter(rewardOrderItem, "$model");
                ActionListener actionListener2 = rewardOrderAdapter.listener;
                if (actionListener2 != null) {
                    // Passes only the reward order id to the listener, if one is set.
                    actionListener2.onAction(rewardOrderItem.getId());
                    return;
                }
                return;
            case 8:
                PelriRaAdapter transactionAdapter = (PelriRaAdapter) first;
                PelriRa transaction = (PelriRa) second;
                Intrinsics.checkNotNullParameter(transactionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(transaction, "$model");
                NavigationCallback itemActionListener2 = transactionAdapter.listener;
                if (itemActionListener2 != null) {
                    // Forwards the transaction's source and sourceId so the callback can pick a
                    // detail screen; nothing happens if the callback is null.
                    itemActionListener2.navigateToDetail(transaction.getSource(), transaction.getSourceId());
                    return;
                }
                return;
            case 9:
                BribeNixFieldView fieldView = (BribeNixFieldView) first;
                BribeNixField formField = (BribeNixField) second;
                Intrinsics.checkNotNullParameter(fieldView, "this$0");
                Intrinsics.checkNotNullParameter(formField, "$formField");
                ChangeListener changeListener2 = fieldView.formEventListener;
                if (changeListener2 != null) {
                    // Passes the whole form field, not just its id, to the listener that opens the
                    // sub form.
                    changeListener2.onSubFormRequested(formField);
                    return;
                }
                return;
            case 10:
                ConfirmCallback confirmCallback = (ConfirmCallback) first;
                Dialog dialog = (Dialog) second;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The confirm callback runs before dismiss, so it runs while the dialog is still
                // on screen.
                confirmCallback.onConfirm();
                dialog.dismiss();
                return;
            default:
                // Runs for every type that has no case of its own. A ticked box sets accepted_tc
                // with true, and an unticked box sets signup_tc_request with false.
                CompoundButton tacCheckBox = (CheckBox) first;
                WebViewActivity activity = (WebViewActivity) second;
                Intrinsics.checkNotNullParameter(tacCheckBox, "$tacCheckBox");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (tacCheckBox.isChecked()) {
                    String accepted = activity.getString(R.string.accepted_tc);
                    Intrinsics.checkNotNullExpressionValue(accepted, "getString(R.string.accepted_tc)");
                    activity.updateTermsStatus(accepted, true);
                    return;
                }
                String termsRequest = activity.getString(R.string.signup_tc_request);
                Intrinsics.checkNotNullExpressionValue(termsRequest, "getString(R.string.signup_tc_request)");
                activity.updateTermsStatus(termsRequest, false);
                return;
        }
    }
}
