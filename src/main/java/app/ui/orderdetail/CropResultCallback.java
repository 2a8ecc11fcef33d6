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
import common.AppUtils;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.ProductService;
import in.soltazo.partnerconnect.ui.fragments.dash.history.order_detail.OrderDetailFragment;

import java.io.File;

import rf.s_2;
import rf.t_2;
import rf.x;

/**
 * Mode 0 ignores its result and requests the camera permissions. Other modes handle the crop
 * result and upload the image.
 */
public final class CropResultCallback
    implements ActivityResultCallback {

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
                fragment.permissionsLauncher.a(cameraPermissions);
                return;
            default:
                final ActivityResult result = (ActivityResult) o;
                if (result != null && result.s == -1) {
                    final Intent data = result.t;
                    // An OK result without data ends silently, with no toast.
                    if (data == null) {
                        return;
                    }
                    final Uri croppedUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    final Context context = fragment.getContext();
                    if (context != null) {
                        // The upload reads the fragment's photo file, which the crop wrote over in
                        // place. photoUri is resolved to a path only when no file is kept.
                        File file = fragment.photoFile;
                        if (file == null) {
                            file = FileUtils.getFilePath(context, fragment.photoUri);
                        }
                        final s_2 mediaType = s_2.a_2.a("image/*");
                        // A missing file or context ends quietly, without a toast.
                        final x requestBody = (file != null) ? new x(file, mediaType) : null;
                        if (requestBody != null) {
                            final t_2.c_2 part = t_2.c_2.a_2.b(file.getName(), requestBody);
                            final Context uploadContext = fragment.getContext();
                            if (uploadContext != null) {
                                final LiveData uploadInvoiceImage = ProductService.INSTANCE.uploadInvoiceImage(uploadContext, part);
                                final LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                                final UploadImageCallback uploadCallback = new UploadImageCallback(uploadContext, fragment);
                                final ObserverCallback observer = new ObserverCallback(21, uploadCallback);
                                // Bound to the view lifecycle, so results that arrive after the
                                // view is destroyed are not delivered.
                                uploadInvoiceImage.observe(viewLifecycleOwner, observer);
                                return;
                            }
                        }
                    }
                    return;
                }
                // Shown for a null result or any code other than OK, such as a cancelled crop.
                AppUtils.showToast(fragment.getString(R.string.failed_to_crop_image));
        }
    }
}
