package app.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Buttons of the notification-permission dialogs: kind 0 asks for the permission again, any other
 * kind opens the app's settings page.
 */
public final class NotificationDialogListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public NotificationDialogListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.kind == 0) {
            this.fragment.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
            return;
        }
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.fragment.requireContext().getPackageName(), null));
        this.fragment.startActivity(intent);
    }
}
