/*
 * Handles the result of a multi-permission request for DisplayInvoiceFragment, where the map pairs
 * each requested permission with whether it was granted. When every entry is true, it either
 * reports that the invoice is already in the public Downloads folder or saves it through
 * saveInvoice(false). At the first false entry it shows one of two non-cancelable dialogs and
 * stops scanning. One dialog's OK button retries the download through PermissionDialogListener
 * mode 0. The other dialog's button opens the app settings through mode 1.
 */
package app.invoice;

import android.content.Context;
import android.os.Environment;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityCompat;

import app.util3.AppUtils;

import app.bottomsheet.DialogClickListener;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.ui.fragments.dash.pdf.DisplayInvoiceFragment;

import java.io.File;
import java.util.Map;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Callback for the storage permission request.
 * If every permission was granted, the invoice is saved to Downloads unless a file with that
 * name is already there, in which case the user is told so.
 * If a permission was denied and a rationale should be shown, it explains why the permission is
 * needed and lets the user allow it.
 * Otherwise it shows a dialog that sends the user to the app settings.
 */
public final class StoragePermissionCallback implements ActivityResultCallback<Map<String, Boolean>> {

    public final DisplayInvoiceFragment displayInvoiceFragment;

    public StoragePermissionCallback(DisplayInvoiceFragment displayInvoiceFragment) {
        this.displayInvoiceFragment = displayInvoiceFragment;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> permissions) {
        // granted counts the true entries seen so far, and it equals the map size only on the last
        // entry when all entries are true. With two permissions both granted it reaches 2 on the
        // second entry, so the save runs once. An empty map runs no iteration and does nothing.
        int granted = 0;
        for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
            if (entry.getValue()) {
                granted++;
                if (granted == permissions.size()) {
                    // The order invoice's file name is the name looked up in Downloads, so a file
                    // already saved under that name is not written again.
                    String invoiceNumber = displayInvoiceFragment.getArgs().getOrderInvoice().getFileName();
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), invoiceNumber);
                    boolean fileExists = AppUtils.fileExists(file);
                    if (fileExists) {
                        AppUtils.showMessage(displayInvoiceFragment.getString(R.string.invoice_already_downloaded));
                    } else {
                        displayInvoiceFragment.saveInvoice(false);
                    }
                }
            } else {
                // Only the denied permission's answer counts; without an activity it defaults to true
                boolean isShowRationaleRequired = true;
                for (Map.Entry<String, Boolean> permission: permissions.entrySet()) {
                    FragmentActivity activity = displayInvoiceFragment.getActivity();
                    if (activity != null) {
                        isShowRationaleRequired = ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey());
                    } else {
                        isShowRationaleRequired = true;
                    }
                }
                // A true answer leads to the explanatory dialog with a retry button. A false
                // answer leads to the settings dialog; the platform returns false, among other
                // cases, after the user has denied the permission permanently.
                if (isShowRationaleRequired) {
                    Context context = displayInvoiceFragment.getContext();
                    // Without a context no dialog is built, and the denial passes with nothing
                    // shown.
                    if (context != null) {
                        String message = displayInvoiceFragment.getResources().getString(R.string.storage_permission_required);
                        String positiveButtonText = displayInvoiceFragment.getResources().getString(R.string.okay);
                        String negativeButtonText = displayInvoiceFragment.getResources().getString(R.string.cancel);
                        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, R.style.DialogTheme);
                        alertDialogBuilder.setMessage(message);
                        alertDialogBuilder.setPositiveButton(positiveButtonText, new PermissionDialogListener(displayInvoiceFragment, 0));
                        alertDialogBuilder.setNegativeButton(negativeButtonText, new DialogClickListener(25, displayInvoiceFragment));
                        // Being non-cancelable, the dialog closes only through one of its two
                        // buttons.
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.create().show();
                    }
                } else {
                    FragmentActivity activity = displayInvoiceFragment.getActivity();
                    if (activity != null) {
                        String message = displayInvoiceFragment.getResources().getString(R.string.storage_permission_settings);
                        String positiveButtonText = displayInvoiceFragment.getResources().getString(R.string.goto_settings);
                        String negativeButtonText = displayInvoiceFragment.getResources().getString(R.string.cancel);
                        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.DialogTheme);
                        alertDialogBuilder.setMessage(message);
                        alertDialogBuilder.setPositiveButton(positiveButtonText, new PermissionDialogListener(displayInvoiceFragment, 1));
                        // With a null listener the Cancel button just closes the dialog.
                        alertDialogBuilder.setNegativeButton(negativeButtonText, null);
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.create().show();
                    }
                }
                // Stops the scan at the first denied entry, so at most one dialog appears per
                // result.
                break;
            }
        }
    }
}
