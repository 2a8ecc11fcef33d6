package app.spinner;

import android.widget.PopupWindow;

import com.skydoves.powerspinner.PowerSpinnerView;

public final class SpinnerDismissListener implements PopupWindow.OnDismissListener {
    public final PowerSpinnerView spinnerView;

    public SpinnerDismissListener(PowerSpinnerView powerSpinnerView) {
        this.spinnerView = powerSpinnerView;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        int spinnerState = PowerSpinnerView.h0;
        PowerSpinnerView powerSpinnerView = this.spinnerView;
        ef.i_2.f(powerSpinnerView, "this$0");
        // The dismiss callback is optional. When none is set, closing the popup triggers nothing
        // more here.
        SpinnerDismissCallback dismissCallback = powerSpinnerView.d0;
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }
}
