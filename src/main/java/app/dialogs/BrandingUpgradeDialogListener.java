/*
 * Handles upgrade-related dialog buttons on the branding screen, choosing by a code fixed at
 * construction. Code 0 finishes the activity, and 1 sends the user to the app's store listing and
 * then finishes. Any other code starts a partner-profile fetch. The fetch returns LiveData
 * observed with the activity as lifecycle owner, so results are delivered only while the activity
 * is active. Those results reach a ProfileResultHandler built on the same activity.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import app.bottomsheet.ObserverCallback;

import in.soltazo.partnerconnect.rest.BaseService;
import in.soltazo.partnerconnect.ui.activity.BrandingActivity;

public final class BrandingUpgradeDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BrandingActivity activity;

    public BrandingUpgradeDialogListener(BrandingActivity brandingActivity, int i) {
        this.action = i;
        this.activity = brandingActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        final int action = this.action;
        final BrandingActivity brandingActivity = this.activity;
        switch (action) {
            case 0:
                String tag = BrandingActivity.TAG;
                Intrinsics.checkNotNullParameter(brandingActivity, "this$0");
                brandingActivity.finish();
                return;
            case 1:
                String storeTag = BrandingActivity.TAG;
                Intrinsics.checkNotNullParameter(brandingActivity, "this$0");
                // Open the store app, falling back to the store web page.
                try {
                    brandingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=".concat("com.example.loyalty"))));
                } catch (ActivityNotFoundException e) {
                    // Only the first launch is guarded; if nothing can open the https link either,
                    // its exception propagates and finish below is not reached.
                    brandingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=".concat("com.example.loyalty"))));
                }
                // Finishing right after the launch means coming back from the store does not
                // return to this screen.
                brandingActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(brandingActivity, "this$0");
                String profileTag = BrandingActivity.TAG;
                BaseService companion = BaseService.INSTANCE;
                // The activity is passed in and is also the lifecycle owner below, so observation
                // stops once it is destroyed.
                LiveData fetchPartnerProfile = companion.fetchPartnerProfile(brandingActivity);
                final ProfileResultHandler handler = new ProfileResultHandler(brandingActivity);
                fetchPartnerProfile.observe(brandingActivity, new ObserverCallback(4, handler));
                return;
        }
    }
}
