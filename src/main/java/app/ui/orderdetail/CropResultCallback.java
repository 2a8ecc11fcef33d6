/*
 * Handles two more activity results for the order detail screen, chosen by mode. Mode 0 ignores
 * its input and runs the camera permission request again. Any other mode takes a successful uCrop
 * result, wraps the image file as a multipart "file" part and uploads it, observing the response
 * on the fragment's view lifecycle. The uploaded file is the fragment's photoFile, which the crop
 * overwrote, with a fallback to a path resolved from photoUri.
 */
package app.ui.orderdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.bottomsheet.ObserverCallback;
import app.util.Permissions;
import app.util2.FileUtils;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.ProductService;
import in.soltazo.partnerconnect.ui.fragments.dash.history.order_detail.OrderDetailFragment;

import java.io.File;

import app.util3.AppUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class CropResultCallback
    implements ActivityResultCallback {

    /**
     * 0 restarts the permission request; any other value expects the crop launcher's
     * ActivityResult.
     */
    public final int mode;
    public final OrderDetailFragment fragment;

    public CropResultCallback(
        final OrderDetailFragment fragment,
        final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(final Object o) {
        switch (this.mode) {
            case 0:
                final String[] cameraPermissions = Permissions.cameraPermissions;
                fragment.permissionsLauncher.launch(cameraPermissions);
                return;
            default:
                final ActivityResult result = (ActivityResult) o;
                if (result != null && result.getResultCode() == -1) {
                    final Intent data = result.getData();
                    // An OK result without data ends the method with no upload and no toast.
                    if (data == null) {
                        return;
                    }
                    final Uri croppedUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    final Context context = fragment.getContext();
                    if (context != null) {
                        File file = fragment.photoFile;
                        // Falls back to resolving the content URI to a file path when the fragment
                        // holds no File.
                        if (file == null) {
                            file = FileUtils.INSTANCE.getFilePath(context, fragment.photoUri);
                        }
                        final MediaType mediaType = MediaType.parse("image/*");
                        // When no file could be found, nothing is uploaded and the method returns
                        // without telling the user.
                        final RequestBody requestBody = (file != null) ? RequestBody.create(file, mediaType) : null;
                        if (requestBody != null) {
                            final MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                            final Context uploadContext = fragment.getContext();
                            if (uploadContext != null) {
                                final LiveData uploadInvoiceImage = ProductService.INSTANCE.uploadInvoiceImage(uploadContext, part);
                                final LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                                final UploadImageCallback uploadCallback = new UploadImageCallback(uploadContext, fragment);
                                final ObserverCallback observer = new ObserverCallback(21, uploadCallback);
                                // Observing with the view lifecycle owner stops delivery once the
                                // fragment's view is destroyed. Responses go to
                                // UploadImageCallback, which is wrapped by ObserverCallback.
                                uploadInvoiceImage.observe(viewLifecycleOwner, observer);
                                return;
                            }
                        }
                    }
                    return;
                }
                // Reached when the crop is cancelled or fails, since only RESULT_OK (-1) proceeds
                // above.
                AppUtils.showToast(fragment.getString(R.string.failed_to_crop_image));
        }
    }
}
