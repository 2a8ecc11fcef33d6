/*
 * Click handler for the scanner screen. Code 0 behaves as back. Any other code halts the camera
 * preview and opens a modal dialog for typing a coupon code. The dialog's continue and cancel
 * buttons each get a listener holding the activity, the dialog and one shared ScanResultCallback.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.adapters.CategoryClickHandler;
import app.binding.CardItemBinding;
import app.bribenix.listeners.BribeNixDialogClickListener;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.ui.activity.ScannerActivity;
import in.soltazo.partnerconnect.ui.activity.ScannerActivity.ScanResultCallback;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScannerDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ScannerActivity activity;

    public ScannerDialogClickListener(ScannerActivity scannerActivity, int i) {
        this.action = i;
        this.activity = scannerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final int i = this.action;
        final ScannerActivity scannerActivity = this.activity;
        switch (i) {
            case 0:
                int requestCode = ScannerActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(scannerActivity, "this$0");
                scannerActivity.onBackPressed();
                return;
            default:
                int couponRequestCode = ScannerActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(scannerActivity, "this$0");
                CardItemBinding binding = scannerActivity.binding;
                // A null binding raises UninitializedPropertyAccessException; the throw null after
                // it only marks that the path ends there.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ZXingScannerView) binding.scannerView).stopCameraPreview();
                final ScanResultCallback scanResultCallback = new ScanResultCallback(scannerActivity);
                // Lets the user type the coupon code in by hand.
                Dialog dialog = new Dialog(scannerActivity, R.style.ThemeOverlay_Material3_MaterialAlertDialog_Centered);
                // Feature 1 is Window.FEATURE_NO_TITLE, which drops the title bar and must be
                // requested before setContentView.
                dialog.requestWindowFeature(1);
                // Back presses and outside taps do not dismiss this dialog.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.enter_coupon_dialog);
                // findViewById returns null if the layout lacks an id, which would make the
                // setOnClickListener calls below throw.
                EditText editText = (EditText) dialog.findViewById(R.id.couponET);
                Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                ((Button) dialog.findViewById(R.id.continue_button)).setOnClickListener(new BribeNixDialogClickListener(cancelButton, scannerActivity, editText, scanResultCallback, dialog));
                cancelButton.setOnClickListener(new CategoryClickHandler(cancelButton, scannerActivity, scanResultCallback, dialog, 2));
                dialog.show();
                return;
        }
    }
}
