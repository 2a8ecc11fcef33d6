/*
 * Click handler that toggles a PowerSpinnerView's popup open or shut. Code 0 and every other code
 * both call showOrDismiss, so the code given at construction does not change the result.
 */
package app.spinner;

import android.view.View;

import com.skydoves.powerspinner.PowerSpinnerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerClickListener implements View.OnClickListener {
    public final int action;
    public final PowerSpinnerView spinnerView;

    public SpinnerClickListener(PowerSpinnerView powerSpinnerView, int i) {
        this.action = i;
        this.spinnerView = powerSpinnerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        PowerSpinnerView powerSpinnerView = this.spinnerView;
        switch (i) {
            case 0:
                // checkNotNullParameter throws if the stored spinner reference is null.
                Intrinsics.checkNotNullParameter(powerSpinnerView, "this$0");
                powerSpinnerView.showOrDismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(powerSpinnerView, "this$0");
                powerSpinnerView.showOrDismiss();
                return;
        }
    }
}
