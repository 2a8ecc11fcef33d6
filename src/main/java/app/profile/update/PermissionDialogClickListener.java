/*
 * Handles a button click in a dialog shown by the profile update fragment. The mode fixed at
 * construction decides the action: it either sends the user to this app's system settings page
 * through the fragment's activity launcher, or asks again for the location permissions through its
 * permission launcher.
 */
package app.profile.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.util.Permissions;

import in.soltazo.partnerconnect.ui.fragments.dash.profile_update.UpdateProfileFragment;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final UpdateProfileFragment fragment;

    public PermissionDialogClickListener(
            UpdateProfileFragment fragment,
            int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // Mode 0 opens the app's settings page, any other mode requests the location permissions again.
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Context context = fragment.getContext();
                // The URI has scheme "package" and this app's package name, and when the fragment
                // is not attached to a context the name part is null.
                intent.setData(Uri.fromParts("package", context != null ? context.getPackageName() : null, null));
                fragment.activityLauncher.launch(intent);
                break;
            }
            default: {
                fragment.permissionLauncher.launch(Permissions.locationPermissions);
            }
        }
    }
}
