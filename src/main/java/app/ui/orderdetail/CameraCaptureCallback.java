/*
 * Handles two activity results for an order detail screen, chosen by mode. Mode 0 receives the
 * outcome of a multiple-permission request; once every requested permission is granted, it starts
 * a camera capture that writes to a new file shared through a FileProvider. Any other mode
 * receives that capture's result and sends the stored photo to the uCrop activity. Both paths
 * share state on the fragment: photoFile and photoUri are set before the capture and read after
 * it, and cameraLauncher and cropLauncher must already be registered there. A denied permission
 * leads to one of two dialogs whose buttons are handled by PermissionDialogClickListener.
 */
package app.ui.orderdetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.bottomsheet.DialogClickListener;
import app.util2.FileUtils;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.ui.fragments.dash.history.order_detail.OrderDetailFragment;

import java.io.File;
import java.util.Map;

import app.util3.AppUtils;
import app.util.Permissions;
import androidx.appcompat.app.AlertDialog;

public final class CameraCaptureCallback
    implements ActivityResultCallback {

    /**
     * Selects the branch in onActivityResult: 0 expects a Map from permission name to a Boolean
     * grant, and any other value expects an ActivityResult.
     */
    public final int mode;
    public final OrderDetailFragment fragment;

    /**
     * Each instance serves one launcher, so mode must match the kind of result that launcher
     * delivers, or the casts below fail.
     */
    public CameraCaptureCallback(
        final OrderDetailFragment fragment,
        final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(final Object o) {
        switch (this.mode) {
            case 0: {
                final Map<?, ?> permissions = (Map<?, ?>) o;
                int grantedCount = 0;
                // Entries are visited in map order, and the first denied entry ends the method
                // through one of the dialogs. So the capture below starts only when every entry is
                // granted, and an empty map does nothing at all.
                for (final Map.Entry<?, ?> entry : permissions.entrySet()) {
                    if (!(Boolean) entry.getValue()) {
                        // If any denied permission may still show a rationale, the re-request dialog is shown
                        boolean showRationale = false;
                        for (final Map.Entry<?, ?> permission : permissions.entrySet()) {
                            if ((Boolean) permission.getValue()) {
                                continue;
                            }
                            final FragmentActivity activity = fragment.getActivity();
                            // A missing activity counts as a rationale case, so a detached
                            // fragment goes to the rationale branch, which then shows nothing if
                            // the context is also null.
                            showRationale = showRationale || activity == null
                                    || Permissions.shouldShowRationale(activity, (String) permission.getKey());
                        }
                        if (showRationale) {
                            final Context context = fragment.getContext();
                            if (context != null) {
                                final String message = fragment.getResources().getString(R.string.storage_permission_required);
                                final String positiveText = fragment.getResources().getString(R.string.okay);
                                final String negativeText = fragment.getResources().getString(R.string.cancel);
                                // The positive button asks for the camera permissions again
                                // through the fragment's permissionsLauncher.
                                final PermissionDialogClickListener onPositiveClick = new PermissionDialogClickListener(fragment, 0);
                                final DialogClickListener onNegativeClick = new DialogClickListener(5, fragment);
                                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.DialogTheme);
                                alertDialogBuilder.setMessage(message);
                                alertDialogBuilder.setPositiveButton(positiveText, onPositiveClick);
                                alertDialogBuilder.setNegativeButton(negativeText, onNegativeClick);
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.create().show();
                            }
                            return;
                        }
                        // Reached when no denied permission can show a rationale, which the
                        // platform reports after the user chose not to be asked again. The only
                        // way left is the app's settings page, opened by mode 1 of the listener.
                        final FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            final String message = fragment.getResources().getString(R.string.camera_permission_settings);
                            final String positiveText = fragment.getResources().getString(R.string.goto_settings);
                            final String negativeText = fragment.getResources().getString(R.string.cancel);
                            final PermissionDialogClickListener onPositiveClick = new PermissionDialogClickListener(fragment, 1);
                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.DialogTheme);
                            alertDialogBuilder.setMessage(message);
                            alertDialogBuilder.setPositiveButton(positiveText, onPositiveClick);
                            // A null listener means Cancel only dismisses the dialog.
                            alertDialogBuilder.setNegativeButton(negativeText, null);
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.create().show();
                        }
                        return;
                    }
                    // Example: with two entries that are both granted, the count becomes 2 on the
                    // second pass, equals size(), and the capture starts exactly once.
                    grantedCount++;
                    if (grantedCount == permissions.size()) {
                        final Context context = fragment.getContext();
                        // Without any camera hardware, or without a context, the capture is
                        // skipped with no message to the user.
                        if (context != null
                                && context.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
                            final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            final File file = FileUtils.INSTANCE.createImageFile(context);
                            // Stored even when null, so the capture result handler reads the same
                            // file this launch used.
                            fragment.photoFile = file;
                            if (file != null) {
                                fragment.photoUri = FileProvider.getUriForFile(context, "in.soltazo.partnerconnect.eaglecoats.file_provider", file);
                                // "output" is the MediaStore extra that tells the camera app where
                                // to write the full-size image instead of returning a thumbnail.
                                intent.putExtra("output", fragment.photoUri);
                                // Let every camera app that can handle the intent read and write the output URI
                                for (final ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 65536)) {
                                    context.grantUriPermission(info.activityInfo.packageName, fragment.photoUri, 3);
                                }
                                // If no app resolves the intent, a short toast reports that
                                // nothing can capture an image.
                                if (intent.resolveActivity(context.getPackageManager()) != null) {
                                    fragment.cameraLauncher.launch(intent);
                                }
                                else {
                                    Toast.makeText(context, fragment.getString(R.string.no_app_to_capture_image), 0).show();
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Any mode other than 0 treats the input as the camera launcher's result.
                final ActivityResult result = (ActivityResult) o;
                // -1 is RESULT_OK. A cancelled or failed capture falls through to the toast below.
                if (result != null && result.getResultCode() == -1) {
                    // Input and output point to the same file, so the cropped image replaces the
                    // captured one in place and CropResultCallback can upload fragment.photoFile.
                    final Uri inputUri = Uri.fromFile(fragment.photoFile);
                    final Uri outputUri = Uri.fromFile(fragment.photoFile);
                    final Context context = fragment.getContext();
                    if (context != null) {
                        // uCrop request: free-style crop, result limited to 1200x1200
                        final Bundle options = new Bundle();
                        options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
                        final Intent intent = new Intent();
                        final Bundle extras = new Bundle();
                        extras.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
                        extras.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                        extras.putAll(options);
                        // Caps the saved crop at 1200 pixels on each side. The free-style flag
                        // above lets the user change the crop frame's aspect ratio.
                        extras.putInt("com.yalantis.ucrop.MaxSizeX", 1200);
                        extras.putInt("com.yalantis.ucrop.MaxSizeY", 1200);
                        // The explicit class name starts the uCrop activity inside this app's own
                        // package.
                        intent.setClassName(context, "com.yalantis.ucrop.UCropActivity");
                        intent.putExtras(extras);
                        fragment.cropLauncher.launch(intent);
                    }
                    return;
                }
                AppUtils.showToast(fragment.getString(R.string.failed_to_capture_image));
            }
        }
    }
}
