/*
 * Handles two activity results for the profile fragment, chosen by kind. Kind 0 ignores the result
 * and requests the camera permission set again through permissionLauncher. Any other kind handles
 * a camera capture and, on success, sends the captured file to startCrop.
 */
package app.profile;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util3.AppUtils;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment;
import kotlin.jvm.internal.Intrinsics;
import app.util.Permissions;

public final class ProfileCaptureResultHandler implements ActivityResultCallback {

    public final int kind;
    public final ProfileFragment fragment;

    public ProfileCaptureResultHandler(ProfileFragment profileFragment, int i) {
        this.kind = i;
        this.fragment = profileFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        switch (this.kind) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                int i = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // The result object is never inspected, so any return, including a cancel,
                // triggers the new request.
                profileFragment.permissionLauncher.launch(Permissions.cameraPermissions);
                return;
            default:
                ActivityResult captureResult = (ActivityResult) obj;
                int i2 = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // -1 is Activity.RESULT_OK. Anything else, including a null result, shows the
                // capture-failed toast.
                if ((captureResult != null && captureResult.getResultCode() == -1 ? 1 : 0) != 0) {
                    ProfileViewModel model = profileFragment.viewModel;
                    if (model != null) {
                        // Both URIs are built from the same imageFile, set when capture was
                        // launched, so startCrop receives that one file as both its source and its
                        // second argument. imageFile must be non-null here.
                        Uri fromFile_first = Uri.fromFile(model.imageFile);
                        Intrinsics.checkNotNullExpressionValue(fromFile_first, "fromFile(viewModel.createImageFile)");
                        ProfileViewModel model2 = profileFragment.viewModel;
                        if (model2 != null) {
                            Uri fromFile_second = Uri.fromFile(model2.imageFile);
                            Intrinsics.checkNotNullExpressionValue(fromFile_second, "fromFile(viewModel.createImageFile)");
                            profileFragment.startCrop(fromFile_first, fromFile_second);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                AppUtils.showToast(profileFragment.getString(R.string.failed_to_capture_image));
                return;
        }
    }
}
