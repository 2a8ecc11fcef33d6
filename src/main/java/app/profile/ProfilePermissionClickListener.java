/*
 * View click handler chosen by kind: 0 opens WebViewActivity from the fragment's context, and any
 * other kind starts a camera permission request through the fragment's permissionLauncher.
 */
package app.profile;

import android.content.Context;
import android.view.View;

import in.soltazo.partnerconnect.ui.activity.WebViewActivity;
import in.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment;
import kotlin.jvm.internal.Intrinsics;
import app.util.Permissions;

public final class ProfilePermissionClickListener implements View.OnClickListener {

    public final int kind;

    public final ProfileFragment fragment;

    public ProfilePermissionClickListener(ProfileFragment profileFragment, int i) {
        this.kind = i;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Context context = this.fragment.getContext();
                // Without an attached context the click does nothing. Both flags passed to
                // newIntent are false.
                if (context != null) {
                    int index = WebViewActivity.DEFAULT_INDEX;
                    context.startActivity(WebViewActivity.Companion.newIntent(context, false, false));
                    return;
                }
                return;
            default:
                int i2 = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.permissionLauncher.launch(Permissions.cameraPermissions);
                return;
        }
    }
}
