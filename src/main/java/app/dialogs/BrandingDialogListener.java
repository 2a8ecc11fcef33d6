/*
 * Routes a dialog button press on the branding screen to one of three actions. The integer code
 * fixed at construction picks the action: 0 proceeds, 1 refreshes with a true flag, and 2 or any
 * other code finishes the activity. Each instance keeps the activity it was built with, so one
 * class can serve several buttons.
 */
package app.dialogs;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import in.soltazo.partnerconnect.ui.activity.BrandingActivity;

public final class BrandingDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BrandingActivity activity;

    public BrandingDialogListener(BrandingActivity brandingActivity, int i) {
        this.action = i;
        this.activity = brandingActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog's own which-button argument is ignored, so only the stored code decides what
        // happens.
        int action = this.action;
        BrandingActivity brandingActivity = this.activity;
        switch (action) {
            case 0:
                String tag = BrandingActivity.TAG;
                // checkNotNullParameter throws if the stored activity is null, before any method
                // is called on it.
                Intrinsics.checkNotNullParameter(brandingActivity, "this$0");
                brandingActivity.proceed();
                return;
            case 1:
                String refreshTag = BrandingActivity.TAG;
                Intrinsics.checkNotNullParameter(brandingActivity, "this$0");
                brandingActivity.refresh(true);
                return;
            case 2:
                String finishTag = BrandingActivity.TAG;
                Intrinsics.checkNotNullParameter(brandingActivity, "this$0");
                brandingActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(brandingActivity, "this$0");
                brandingActivity.finish();
                return;
        }
    }
}
