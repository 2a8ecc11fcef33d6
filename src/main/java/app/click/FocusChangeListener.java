package app.click;

import android.view.View;

import app.binding.FieldLayoutBinding;
import app.bottomsheet.PaymentDetailsBottomSheet;

/**
 * Focus listener chosen by kind. Kind 1: when the UPI handle field of PaymentDetailsBottomSheet
 * gains focus, its list of known handles drops down.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (kind == 1) {
            PaymentDetailsBottomSheet sheet = (PaymentDetailsBottomSheet) target;
            FieldLayoutBinding binding = sheet.binding;
            if (hasFocus && binding != null) {
                binding.upiProvider.showDropDown();
            }
        }
    }
}
