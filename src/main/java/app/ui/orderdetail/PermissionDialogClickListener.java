/*
 * Click handler for the two permission dialogs built in CameraCaptureCallback. Mode 0 asks again
 * for the camera permissions through the fragment's permissionsLauncher. Any other mode opens this
 * app's system details page through settingsLauncher, so the user can grant the permissions by
 * hand.
 */
package app.ui.orderdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.Permissions;
import in.soltazo.partnerconnect.ui.fragments.dash.history.order_detail.OrderDetailFragment;

public final class PermissionDialogClickListener
    implements DialogInterface.OnClickListener {

    public final int mode;
    public final OrderDetailFragment fragment;

    public PermissionDialogClickListener(
        final OrderDetailFragment fragment,
        final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.mode) {
            case 0:
                final String[] cameraPermissions = Permissions.cameraPermissions;
                fragment.permissionsLauncher.launch(cameraPermissions);
                break;
            default:
                // The "package" scheme URI carrying the app's package name selects which app's
                // details page opens. The name is null when the fragment has no context.
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                final Context context = fragment.getContext();
                String packageName;
                if (context != null) {
                    packageName = context.getPackageName();
                }
                else {
                    packageName = null;
                }
                intent.setData(Uri.fromParts("package", packageName, null));
                fragment.settingsLauncher.launch(intent);
        }
    }
}
