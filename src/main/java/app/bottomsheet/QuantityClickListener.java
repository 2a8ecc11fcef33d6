/*
 * Handles the two buttons of the quantity selection sheet, chosen by mode. Mode 0 moves the
 * quantity through the model's updateQty with false; any other mode validates and confirms it.
 * Confirmation rejects zero, values above the sheet's maxQty and values below the model's minimum.
 * It then passes the quantity, rounded to the model's precision, to the sheet's static
 * CartUpdateListener and closes the sheet. When a step would fall below the minimum, a dialog asks
 * whether to remove the item, and its Yes button is handled by DialogClickListener mode 0.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.View;


import app.cart.CartUpdateListener;
import app.util3.AppUtils;

import app.util3.StringUtils;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.models.category.VolumeBasedQtyModel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class QuantityClickListener implements View.OnClickListener {
    public final int mode;
    public final QtySelectionSheet fragment;

    public QuantityClickListener(QtySelectionSheet qtySelectionSheet, int i) {
        this.mode = i;
        this.fragment = qtySelectionSheet;
    }

    @Override
    public final void onClick(View view) {
        QtySelectionSheet qtySelectionSheet = this.fragment;
        // Fallback precision, used only if the sheet's model is null by the time the quantity is
        // rounded.
        int defaultPrecision = 0;
        if (this.mode != 0) {
            CartUpdateListener cartUpdateListener = QtySelectionSheet.listener;
            VolumeBasedQtyModel volumeBasedQtyModel = qtySelectionSheet.cart;
            if (volumeBasedQtyModel != null) {
                if (qtySelectionSheet.getQtyValue() == 0.0d) {
                    AppUtils.showMessage(qtySelectionSheet.getString(R.string.please_select_a_quantity));
                } else if (qtySelectionSheet.getQtyValue() > qtySelectionSheet.maxQty) {
                    // The maximum comes from the sheet and the minimum from the model. With maxQty
                    // 10 and a minimum of 2, an entry of 11 shows the maximum message and 1 the
                    // minimum message.
                    AppUtils.showMessage(qtySelectionSheet.getString(R.string.maximum_order_limit_is_) + qtySelectionSheet.maxQty);
                } else if (qtySelectionSheet.getQtyValue() < volumeBasedQtyModel.getOrderQtyMin()) {
                    AppUtils.showMessage(qtySelectionSheet.getString(R.string.minimum_order_limit_is_) + volumeBasedQtyModel.getOrderQtyMin());
                } else {
                    qtySelectionSheet.hideKeyboard();
                    CartUpdateListener cartUpdateListener2 = QtySelectionSheet.listener;
                    if (cartUpdateListener2 != null) {
                        double qtyValue = qtySelectionSheet.getQtyValue();
                        VolumeBasedQtyModel currentModel = qtySelectionSheet.cart;
                        cartUpdateListener2.onQuantitySelected(StringUtils.roundToPrecision(currentModel != null ? currentModel.getOrderQtyPrecision() : defaultPrecision, qtyValue));
                    }
                    qtySelectionSheet.dismiss();
                }
            }
        } else {
            CartUpdateListener cartUpdateListener3 = QtySelectionSheet.listener;
            VolumeBasedQtyModel volumeBasedQtyModel2 = qtySelectionSheet.cart;
            if (volumeBasedQtyModel2 != null) {
                // The typed value is stored in qty before stepping, so while the remove dialog is
                // open, or after No, the sheet keeps the typed value.
                double updateQty = volumeBasedQtyModel2.updateQty(qtySelectionSheet.qty = qtySelectionSheet.getQtyValue(), false);
                if (updateQty < volumeBasedQtyModel2.getOrderQtyMin()) {
                    Context context = qtySelectionSheet.getContext();
                    // getContext is null when the sheet is detached. In that case this throws
                    // UninitializedPropertyAccessException instead of building the dialog.
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    String string = qtySelectionSheet.getString(R.string.are_you_sure_you_want_to_remove);
                    String string2 = qtySelectionSheet.getString(R.string.yes);
                    String string3 = qtySelectionSheet.getString(R.string.no);
                    DialogClickListener dialogClickListener = new DialogClickListener(0, qtySelectionSheet);
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, R.style.DialogTheme);
                    alertDialogBuilder.setMessage(string);
                    alertDialogBuilder.setPositiveButton(string2, dialogClickListener);
                    alertDialogBuilder.setNegativeButton(string3, null);
                    // Not cancelable, so the dialog closes only through Yes or No. No has no
                    // listener and just closes it.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.create().show();
                    return;
                }
                qtySelectionSheet.qty = updateQty;
                qtySelectionSheet.refreshQtyText();
            }
        }
    }
}
