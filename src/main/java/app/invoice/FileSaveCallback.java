/*
 * Handles an activity result for DisplayInvoiceFragment, with the mode fixed at construction
 * choosing the action. In mode 0 the result is taken as the destination Uri, and the fragment's
 * invoice file is copied into it while a loader dialog is shown, ending with a success or failure
 * message. Every other mode ignores the result and asks the fragment to download the invoice
 * again.
 */
package app.invoice;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.util3.AppUtils;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.ui.fragments.dash.pdf.DisplayInvoiceFragment;

import app.util2.LoaderDialogState.LoaderDialog;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Activity result callback for DisplayInvoiceFragment. In mode 0 it copies the invoice file to
 * the Uri the user picked; in any other mode it calls downloadInvoice() again.
 */
public final class FileSaveCallback implements ActivityResultCallback {

    public final int mode;
    public final DisplayInvoiceFragment displayInvoiceFragment;

    public FileSaveCallback(DisplayInvoiceFragment displayInvoiceFragment, int mode) {
        this.mode = mode;
        this.displayInvoiceFragment = displayInvoiceFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (mode) {
            case 0: {
                Uri uri = (Uri) result;
                // A null Uri, or a fragment with no context, ends the callback without showing a
                // loader or a message.
                if (uri != null) {
                    Context context = displayInvoiceFragment.getContext();
                    if (context != null) {
                        LoaderDialog.showLoader(context, displayInvoiceFragment.getString(R.string.downloading___));
                        try {
                            Objects.toString(uri);
                            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                            FileInputStream fileInputStream = new FileInputStream(displayInvoiceFragment.getInvoiceFile());
                            // Copies in 1024-byte chunks and writes only the len bytes each read
                            // returned, so a 2500-byte file goes out as 1024, 1024 and 452.
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = fileInputStream.read(buffer)) != -1) {
                                // openOutputStream may return null; the file is then still read
                                // through but nothing is written, and the success message is still
                                // shown.
                                if (outputStream != null) {
                                    outputStream.write(buffer, 0, len);
                                }
                            }
                            fileInputStream.close();
                            if (outputStream != null) {
                                outputStream.flush();
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                            AppUtils.showMessage(displayInvoiceFragment.getString(R.string.file_saved_successfully));
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessage(displayInvoiceFragment.getString(R.string.failed_to_save_file));
                        } finally {
                            LoaderDialog.dismissLoader();
                        }
                    }
                }
                return;
            }
            default:
                displayInvoiceFragment.downloadInvoice();
        }
    }
}
