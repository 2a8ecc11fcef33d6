/*
 * Forwards the popup window's dismiss event to the OnSpinnerDismissListener the spinner holds.
 */
package app.spinner;

import android.widget.PopupWindow;

import com.skydoves.powerspinner.OnSpinnerDismissListener;
import com.skydoves.powerspinner.PowerSpinnerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerDismissListener implements PopupWindow.OnDismissListener {
    public final PowerSpinnerView spinnerView;

    public SpinnerDismissListener(PowerSpinnerView powerSpinnerView) {
        this.spinnerView = powerSpinnerView;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        PowerSpinnerView powerSpinnerView = this.spinnerView;
        Intrinsics.checkNotNullParameter(powerSpinnerView, "this$0");
        // The listener is read when the dismiss happens, not at construction, so one set or
        // replaced later still gets the event; with none set, nothing runs.
        OnSpinnerDismissListener dismissCallback = powerSpinnerView.getOnSpinnerDismissListener();
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }
}
