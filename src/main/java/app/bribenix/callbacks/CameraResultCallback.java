/*
 * Receives two activity results for the form fragment, chosen by action code. Code 0 ignores its
 * result and launches the camera permission request again, so the grants are checked afresh
 * whatever the launched screen returned. Any other code handles a camera capture. On success it
 * crops the captured file in place, using cameraImageFile as both source and destination;
 * otherwise it shows the capture-failure toast.
 */
package app.bribenix.callbacks;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util3.AppUtils;
import app.util.Permissions;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment;

import java.io.File;

public final class CameraResultCallback implements ActivityResultCallback {
    /**
     * 0 re-requests the permissions; any other value handles a capture result.
     */
    public final int action;
    public final BribeNixFragment fragment;

    public CameraResultCallback(BribeNixFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        int action = this.action;
        BribeNixFragment this_ = this.fragment;
        switch (action) {
            case 0:
                {
                    ActivityResult activityResult = (ActivityResult) result;
                    int defaultId = BribeNixFragment.DEFAULT_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                    String[] permissions = Permissions.cameraPermissions;
                    this_.permissionLauncher.launch(permissions);
                    return;
                }
            default:
                {
                    ActivityResult activityResult = (ActivityResult) result;
                    int defaultId = BribeNixFragment.DEFAULT_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                    // Needs both RESULT_OK and a cameraImageFile prepared before the capture. If
                    // the file is null, the failure toast shows even after a successful capture.
                    if ((activityResult != null && activityResult.getResultCode() == -1 ? 1 : 0) != 0) {
                        File createImageFile = this_.cameraImageFile;
                        if (createImageFile != null) {
                            Uri fromFile = Uri.fromFile(createImageFile);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(createImageFile)");
                            // Source and output are the same file, so the cropped image overwrites
                            // the capture and the upload step later reads it from cameraImageFile.
                            Uri cropOutput = Uri.fromFile(this_.cameraImageFile);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cropOutput, "fromFile(createImageFile)");
                            this_.startCrop(fromFile, cropOutput);
                            return;
                        }
                    }
                    AppUtils.showToast(this_.getString(R.string.failed_to_capture_image));
                    return;
                }
        }
    }

}
