/*
 * Reacts to a dialog button for DisplayInvoiceFragment, with the mode set at construction picking
 * the action. Mode 0 retries the invoice download, and any other mode opens the system app-details
 * settings screen for this package through the fragment's settingsLauncher.
 */
package app.invoice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import in.soltazo.partnerconnect.ui.fragments.dash.pdf.DisplayInvoiceFragment;

/**
 * Dialog button listener: mode 0 calls downloadInvoice(), any other mode opens the app's
 * details page in the system settings.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final DisplayInvoiceFragment displayInvoiceFragment;

    public PermissionDialogListener(DisplayInvoiceFragment displayInvoiceFragment, int mode) {
        this.mode = mode;
        this.displayInvoiceFragment = displayInvoiceFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                displayInvoiceFragment.downloadInvoice();
                return;
            default:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = displayInvoiceFragment.getContext();
                // Builds a package-scheme Uri from the app's package name, and passes null as that
                // name when the fragment has no context.
                intent.setData(Uri.fromParts("package", context != null ? context.getPackageName() : null, null));
                displayInvoiceFragment.settingsLauncher.launch(intent);
        }
    }
}
