/*
 * Drives the camera part of the invoice image flow, and the mode picks the branch. Mode 0 receives
 * a permission map. When every permission is granted, it creates an image file, stores the file
 * and its content URI on the fragment, and starts the camera through captureLauncher; when any
 * permission is denied, it shows either a rationale dialog or a dialog that leads to the app
 * settings. Any other mode receives the camera's ActivityResult and, on success, starts the crop
 * screen on the same file through cameraLauncher. The fragment fields photoFile and photoUri carry
 * the image between these steps and CropResultCallback.
 */
package app.ordersummary.actions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import app.util3.AppUtils;
import app.util2.FileUtils;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ImageCaptureCallback
  implements ActivityResultCallback
{
  private final int mode;
  private final OrderSummaryFragment fragment;

  public ImageCaptureCallback(OrderSummaryFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }
  
  @Override
  public final void onActivityResult(Object activityResult) {
    int mode = this.mode;
    OrderSummaryFragment fragment = this.fragment;
    switch(mode) {
      case 0: {
        Map permissions = (Map) activityResult;
        int _$DEFAULT_INDEX = OrderSummaryFragment.DEFAULT_INDEX;
        int grantedCount = 0;
        // Each granted entry increments grantedCount, and the camera starts only when the count
        // equals the map size; the first denied entry instead leads to one dialog and a return, so
        // an empty map does nothing.
        for (Map.Entry permission : (Set<Map.Entry>) permissions.entrySet()) {
          if (!(Boolean) permission.getValue()) {
            Iterator iterator = permissions.entrySet().iterator();
            // the flag restarts as true whenever no activity is attached, the last checked denied permission decides
            checkRationale:
            while (true) {
              boolean showRationale = true;
              while (iterator.hasNext()) {
                Map.Entry item = (Map.Entry) iterator.next();
                if ((Boolean) item.getValue()) {
                  continue;
                }
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                  continue checkRationale;
                }
                showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, (String) item.getKey());
              }
              // A true flag means the system would still show a rationale, so the user is asked
              // again: the positive button re-requests the permissions through
              // SummaryDialogClickListener mode 0, and the negative button shows the denial
              // message through PermissionDenyClickListener mode 0.
              if (showRationale) {
                Context context = fragment.getContext();
                if (context != null) {
                  String message = fragment.getResources().getString(R.string.storage_permission_required);
                  String posButton = fragment.getResources().getString(R.string.okay);
                  String negButton = fragment.getResources().getString(R.string.cancel);
                  SummaryDialogClickListener posListener = new SummaryDialogClickListener(fragment, 0);
                  PermissionDenyClickListener negListener = new PermissionDenyClickListener(fragment, 0);
                  AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
                  builder.setMessage(message);
                  builder.setPositiveButton(posButton, posListener);
                  builder.setNegativeButton(negButton, negListener);
                  builder.setCancelable(false);
                  builder.create().show();
                }
                return;
              }
              // permission was denied for good, so point the user to the app settings
              FragmentActivity activity = fragment.getActivity();
              if (activity != null) {
                String message = fragment.getResources().getString(R.string.camera_permission_settings);
                String posButton = fragment.getResources().getString(R.string.goto_settings);
                String negButton = fragment.getResources().getString(R.string.cancel);
                // Mode 1 opens the app's page in the system settings; the negative button has no
                // listener and only closes the dialog.
                SummaryDialogClickListener posListener = new SummaryDialogClickListener(fragment, 1);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
                builder.setMessage(message);
                builder.setPositiveButton(posButton, posListener);
                builder.setNegativeButton(negButton, null);
                builder.setCancelable(false);
                builder.create().show();
              }
              return;
            }
          }
          grantedCount++;
          if (grantedCount == permissions.size()) {
            Context context = fragment.getContext();
            // Without a context or a camera feature, nothing is launched and the user gets no
            // message.
            if (context != null
                && context.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
              Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
              File file = FileUtils.INSTANCE.createImageFile(context);
              // The file is stored on the fragment so that the capture result branch and
              // CropResultCallback can find it after the camera returns.
              fragment.photoFile = file;
              if (file != null) {
                // The camera app writes through a content URI from the app's FileProvider, and the
                // authority string must match the provider declared for the app.
                fragment.photoUri = FileProvider.getUriForFile(context,
                    "in.soltazo.partnerconnect.eaglecoats.file_provider", file);
                intent.putExtra("output", fragment.photoUri);
                // Every activity that can take the intent gets read and write access to that URI,
                // because the camera app runs in another package and could not write the photo
                // otherwise.
                for (ResolveInfo info : context.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                  context.grantUriPermission(info.activityInfo.packageName, fragment.photoUri,
                      Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                // If no app handles the capture intent, only a short toast is shown.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                  fragment.captureLauncher.launch(intent);
                } else {
                  Toast.makeText(context, fragment.getString(R.string.no_app_to_capture_image), Toast.LENGTH_SHORT).show();
                }
              }
            }
          }
        }
        return;
      }
      default: {
        ActivityResult localResult = (ActivityResult) activityResult;
        int _$DEFAULT_INDEX = OrderSummaryFragment.DEFAULT_INDEX;
        // -1 is Activity.RESULT_OK; any other code or a null result shows the capture failure
        // message.
        if (localResult != null && localResult.getResultCode() == -1) {
          // The input and output URIs both point at photoFile, so the cropped image replaces the
          // captured one in place.
          Uri photoFileUri = Uri.fromFile(fragment.photoFile);
          Uri photoFileUriOutput = Uri.fromFile(fragment.photoFile);
          Context context = fragment.getContext();
          if (context != null) {
            Bundle uCropOptions = new Bundle();
            String freeStyleKey = "com.yalantis.ucrop.FreeStyleCrop";
            // Free-style crop lets the user resize the crop box freely instead of keeping a fixed
            // aspect ratio.
            uCropOptions.putBoolean(freeStyleKey, true);
            Intent localIntent = new Intent();
            Bundle localBundle = new Bundle();
            String inputUriKey = "com.yalantis.ucrop.InputUri";
            localBundle.putParcelable(inputUriKey, photoFileUri);
            String outputUriKey = "com.yalantis.ucrop.OutputUri";
            localBundle.putParcelable(outputUriKey, photoFileUriOutput);
            localBundle.putAll(uCropOptions);
            String sizeXKey = "com.yalantis.ucrop.MaxSizeX";
            // The crop result is limited to at most 1200 pixels on each side.
            localBundle.putInt(sizeXKey, 1200);
            String sizeYKey = "com.yalantis.ucrop.MaxSizeY";
            localBundle.putInt(sizeYKey, 1200);
            // UCrop's activity is named, not linked, so the crop library is needed only at run time.
            localIntent.setClassName(context, "com.yalantis.ucrop.UCropActivity");
            localIntent.putExtras(localBundle);
            fragment.cameraLauncher.launch(localIntent);
          }
        } else {
          String failCaptureImgStr = fragment.getString(R.string.failed_to_capture_image);
          AppUtils.showMessage(failCaptureImgStr);
        }
        return;
      }
    }
  }
}
