/*
 * Button handler for the permission dialogs: kind 0 requests the camera permission set again, and
 * any other kind opens the system app-details settings screen for this package.
 */
package app.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import in.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment;
import kotlin.jvm.internal.Intrinsics;
import app.util.Permissions;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final ProfileFragment fragment;

    public ProfileDialogClickListener(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                int i2 = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.permissionLauncher.launch(Permissions.cameraPermissions);
                return;
            default:
                int i3 = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // The settings screen is addressed by a package URI. If the fragment has no
                // context, the package part of that URI is null.
                Intent intent_ = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context_ = this.fragment.getContext();
                String str_;
                if (context_ != null) {
                    str_ = context_.getPackageName();
                } else {
                    str_ = null;
                }
                intent_.setData(Uri.fromParts("package", str_, null));
                // This intent is launched through galleryLauncher, so its return is delivered to
                // whatever callback that launcher was registered with.
                this.fragment.galleryLauncher.launch(intent_);
                return;
        }
    }
}
