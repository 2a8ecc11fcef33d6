package app.payment;

import android.view.View;
import android.widget.CompoundButton;

import app.binding.FieldLayoutBinding;
import app.bottomsheet.PaymentDetailsBottomSheet;
import app.skuconfig.SkuConfigValue;

/**
 * Check-change listener for two places, chosen by kind: 1 marks a custom-attribute value selected
 * (1) or not (0); 2 is the UPI radio of PaymentDetailsBottomSheet, which switches the sheet to UPI
 * (payment type 2), showing the UPI panel and hiding the bank panel.
 */
public final class UpiTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public UpiTypeCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 1) {
            ((SkuConfigValue) target).setSelected(isChecked ? 1 : 0);
            return;
        }
        PaymentDetailsBottomSheet sheet = (PaymentDetailsBottomSheet) target;
        // Unchecking does nothing; the bank radio's own listener handles that side.
        if (isChecked) {
            sheet.paymentType = 2;
            FieldLayoutBinding binding = sheet.binding;
            if (binding != null) {
                binding.upiLin.setVisibility(View.VISIBLE);
                binding.bankLin.setVisibility(View.GONE);
            }
        }
    }
}
