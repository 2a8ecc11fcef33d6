/*
 * Handles two kinds of activity result for the order summary screen, and the mode picks which.
 * Mode 0 ignores its result and asks again for the camera permissions through the fragment's
 * filePickerLauncher. Any other mode reads the crop screen's ActivityResult. On success it uploads
 * the fragment's photo file as an invoice image and observes the returned LiveData on the view
 * lifecycle with an UploadImageHandler. A failed or cancelled crop only shows a message.
 */
package app.ordersummary.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.LambdaObserver;
import app.util3.AppUtils;
import app.util.Permissions;
import app.util2.FileUtils;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.ProductService;
import in.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class CropResultCallback
  implements ActivityResultCallback
{
  /**
   * Selects the branch in onActivityResult: 0 re-requests the permissions, and anything else
   * treats the argument as a crop result.
   */
  private final int mode;
  private final OrderSummaryFragment fragment;

  public CropResultCallback(OrderSummaryFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }
  
  @Override
  public final void onActivityResult(Object activityResult) {
    int mode = this.mode;
    OrderSummaryFragment frag = this.fragment;
    switch(mode) {
      case 0: {
        int _$DEFAULT_INDEX = OrderSummaryFragment.DEFAULT_INDEX;

        String[] writePermissions = Permissions.cameraPermissions;
        frag.filePickerLauncher.launch(writePermissions);
        return;
      }
      default: {
        ActivityResult localResult = (ActivityResult) activityResult;
        int _$DEFAULT_INDEX = OrderSummaryFragment.DEFAULT_INDEX;
        boolean isSuccess = false;
        if (localResult != null) {
          int i = localResult.getResultCode();
          // -1 is Activity.RESULT_OK; a null result or any other code, such as a cancel, counts as
          // a failed crop.
          if (i == -1) {
            isSuccess = true;
          }
        }
        if (isSuccess == true) {
          Intent localIntent = localResult.getData();
          if (localIntent != null) {
            Uri croppedUri = (Uri) localIntent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            Context context = frag.getContext();
            if (context != null) {
              // The crop screen is started with the same file as both input and output, so
              // photoFile already holds the cropped image; when photoFile is null, the file is
              // looked up from photoUri instead.
              File savedImgFile = frag.photoFile;
              if (savedImgFile == null) {
                Uri uriPhoto = frag.photoUri;
                savedImgFile = FileUtils.INSTANCE.getFilePath(context, uriPhoto);
              }
              MediaType localMediaType = MediaType.parse("image/*");
              RequestBody file2;
              // If neither source yields a file, nothing is uploaded and no message is shown.
              if (savedImgFile != null) {
                file2 = RequestBody.create(savedImgFile, localMediaType);
              } else {
                file2 = null;
              }
              if (file2 != null) {
                String filePartStr = savedImgFile.getName();
                // The part carries the file under its own name (field "file", as in the order
                // detail upload).
                MultipartBody.Part localUploadFilePart = MultipartBody.Part.createFormData("file", filePartStr, file2);
                Context context2 = frag.getContext();
                if (context2 != null) {
                  LiveData uploadResult = ProductService.INSTANCE.uploadInvoiceImage(context2, localUploadFilePart);
                  LifecycleOwner viewLifecycleOwner = frag.getViewLifecycleOwner();
                  UploadImageHandler resultHandler = new UploadImageHandler(context2, frag);
                  // Observing with the view lifecycle owner removes the observer once the
                  // fragment's view is destroyed, so the handler is not called for a dead view.
                  uploadResult.observe(viewLifecycleOwner, new LambdaObserver(20, resultHandler));
                }
              }
            }
          }
        } else {
          AppUtils.showMessage(frag.getString(R.string.failed_to_crop_image));
        }
        return;
      }
    }
  }
}
