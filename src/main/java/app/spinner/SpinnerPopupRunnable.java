/*
 * Deferred work for a PowerSpinnerView's popup, run through Runnable. Code 0 configures the popup:
 * width, outside touches, dismiss and touch listeners, elevation, background, an optional divider
 * and optional fixed size. Any other code passes two values computed by the spinner to the popup's
 * update.
 */
package app.spinner;

import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.skydoves.powerspinner.PowerSpinnerView;

public final class SpinnerPopupRunnable implements Runnable {
    public final int action;
    public final PowerSpinnerView spinnerView;

    public SpinnerPopupRunnable(PowerSpinnerView powerSpinnerView, int i) {
        this.action = i;
        this.spinnerView = powerSpinnerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        PowerSpinnerView powerSpinnerView = this.spinnerView;
        // Case 0 sets up the popup window; otherwise the popup is moved to the spinner's position.
        switch (i) {
            case 0:
                int spinnerState = PowerSpinnerView.h0;
                ef.i_2.f(powerSpinnerView, "this$0");
                // getWidth is 0 before layout, so running this earlier leaves the popup zero wide
                // unless a fixed width below replaces it.
                int measuredWidth = powerSpinnerView.getWidth();
                PopupWindow popupWindow = powerSpinnerView.z;
                popupWindow.setWidth(measuredWidth);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setOnDismissListener(new SpinnerDismissListener(powerSpinnerView));
                popupWindow.setTouchInterceptor(new SpinnerTouchInterceptor(powerSpinnerView));
                popupWindow.setElevation(powerSpinnerView.getSpinnerPopupElevation());
                FrameLayout frameLayout = (FrameLayout) powerSpinnerView.y.u;
                // With no popup background configured, the content frame reuses the spinner's own
                // background.
                if (powerSpinnerView.getSpinnerPopupBackground() == null) {
                    frameLayout.setBackground(powerSpinnerView.getBackground());
                } else {
                    frameLayout.setBackground(powerSpinnerView.getSpinnerPopupBackground());
                }
                frameLayout.setPadding(frameLayout.getPaddingLeft(), frameLayout.getPaddingTop(), frameLayout.getPaddingRight(), frameLayout.getPaddingBottom());
                // The divider is added only when enabled; its drawable is a rectangle (shape 0) as
                // wide as the frame, as tall as the divider size and filled with the divider
                // color.
                if (powerSpinnerView.getShowDivider()) {
                    androidx.recyclerview.widget.i_2 divider = new androidx.recyclerview.widget.i_2(frameLayout.getContext());
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(0);
                    gradientDrawable.setSize(frameLayout.getWidth(), powerSpinnerView.getDividerSize());
                    gradientDrawable.setColor(powerSpinnerView.getDividerColor());
                    divider.a = gradientDrawable;
                    powerSpinnerView.getSpinnerRecyclerView().g(divider);
                }
                int popupWidth = powerSpinnerView.U;
                // Integer.MIN_VALUE means no width was given, keeping the spinner width set above;
                // any other value replaces it.
                if (popupWidth != Integer.MIN_VALUE) {
                    popupWindow.setWidth(popupWidth);
                }
                int popupHeight = powerSpinnerView.V;
                // Height follows the same rule; when unset, the popup keeps the height it already
                // had.
                if (popupHeight != Integer.MIN_VALUE) {
                    popupWindow.setHeight(popupHeight);
                    return;
                }
                return;
            default:
                ef.i_2.f(powerSpinnerView, "this$0");
                int o = PowerSpinnerView.o(powerSpinnerView);
                int n = PowerSpinnerView.n(powerSpinnerView);
                // The two-int PopupWindow.update sets width and height, so the two values are
                // applied as the popup's size.
                powerSpinnerView.z.update(o, n);
                return;
        }
    }
}
