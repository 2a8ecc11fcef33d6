/*
 * Processes three kinds of activity result for the profile-photo flow, chosen by kind: 0 takes a
 * permission-request map, 1 takes an image-pick result, and any other value takes an image-crop
 * result. Permission outcomes lead to a rationale dialog, a settings dialog or, when everything is
 * granted, a chooser dialog whose items start camera capture or a gallery pick. A pick result is
 * stored in the fragment's viewModel and handed to startCrop. A crop result is uploaded as a
 * multipart form part, and the response is observed on the fragment's view lifecycle. The
 * viewModel's imageUri and imageFile carry the image between these steps.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.core.app.ActivityCompat;
import app.util2.FileUtils;
import app.util3.AppUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.BaseService;
import in.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment;
import app.adapters.LambdaObserver;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public final class ProfileActivityResultHandler implements ActivityResultCallback {
    /**
     * 0 for permission results, 1 for pick results, anything else for crop results. The cast
     * applied to obj depends on it, so a mismatched kind fails with a ClassCastException.
     */
    public final int kind;

    /**
     * Owning fragment, whose viewModel, resources and context each branch reads after first
     * checking the fragment is non-null.
     */
    public final ProfileFragment fragment;

    public ProfileActivityResultHandler(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                ProfileFragment profileFragment = this.fragment;
                Map<String, Boolean> result = (Map) obj;
                int i = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "permissions");
                int grantedCount = 0;
                // Walks the entries in map order. The first denied entry ends the whole callback
                // with a dialog, so grantedCount can only reach result.size() when every entry is
                // granted. With an empty map the loop never runs and no dialog appears.
                for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                    if (!entry.getValue().booleanValue()) {
                        // Only the last denied permission decides whether the rationale or the settings dialog is shown.
                        Iterator<Map.Entry<String, Boolean>> it_ = result.entrySet().iterator();
                        boolean isShow_ = true;
                        while (it_.hasNext()) {
                            Map.Entry<String, Boolean> mapEntry_ = it_.next();
                            if (mapEntry_.getValue().booleanValue()) {
                                continue;
                            }
                            FragmentActivity foundActivity_ = profileFragment.getActivity();
                            // Without an attached activity the rationale check cannot run, so the
                            // rationale dialog is assumed for this entry.
                            if (foundActivity_ == null) {
                                isShow_ = true;
                                continue;
                            }
                            // This is false when the system will no longer show its own prompt for
                            // the permission, which routes to the settings dialog below instead of
                            // a repeat request.
                            isShow_ = ActivityCompat.shouldShowRequestPermissionRationale(foundActivity_, mapEntry_.getKey());
                        }
                        if (isShow_) {
                            Context context_ = profileFragment.getContext();
                            if (context_ != null) {
                                String message_ = profileFragment.getResources()
                                        .getString(R.string.storage_permission_required);
                                Intrinsics.checkNotNullExpressionValue(message_, "resources.getString(R.st\u2026rage_permission_required)");
                                String okay_ = profileFragment.getResources().getString(R.string.okay);
                                String cancel_ = profileFragment.getResources().getString(R.string.cancel);
                                // OK re-requests the camera permission set through
                                // ProfileDialogClickListener kind 0. Cancel only shows the denial
                                // toast, through ProfileCameraDialogListener kind 0.
                                ProfileDialogClickListener profileDialogClickListener =
                                        new ProfileDialogClickListener(profileFragment, 0);
                                ProfileCameraDialogListener profileCameraDialogListener =
                                        new ProfileCameraDialogListener(profileFragment, 0);
                                AlertDialog.Builder builder_ =
                                        new AlertDialog.Builder(context_, R.style.DialogTheme);
                                builder_.setMessage(message_);
                                builder_.setPositiveButton(okay_, profileDialogClickListener);
                                builder_.setNegativeButton(cancel_, profileCameraDialogListener);
                                // Not cancelable, so the user must press one of the two buttons.
                                // If the fragment has no context, nothing is shown and the
                                // callback still returns.
                                builder_.setCancelable(false);
                                builder_.create().show();
                            }
                            return;
                        }
                        FragmentActivity mActivity_ = profileFragment.getActivity();
                        if (mActivity_ != null) {
                            String message_ = profileFragment.getResources()
                                    .getString(R.string.camera_permission_settings);
                            Intrinsics.checkNotNullExpressionValue(message_, "resources.getString(R.st\u2026mera_permission_settings)");
                            String gotoSettings_ = profileFragment.getResources().getString(R.string.goto_settings);
                            String cancel_ = profileFragment.getResources().getString(R.string.cancel);
                            // Go to settings opens the app's system details screen through
                            // ProfileDialogClickListener kind 1. Cancel has no listener and only
                            // closes the dialog.
                            ProfileDialogClickListener profileDialogClickListener3 =
                                    new ProfileDialogClickListener(profileFragment, 1);
                            AlertDialog.Builder builder_ =
                                    new AlertDialog.Builder(mActivity_, R.style.DialogTheme);
                            builder_.setMessage(message_);
                            builder_.setPositiveButton(gotoSettings_, profileDialogClickListener3);
                            builder_.setNegativeButton(cancel_, null);
                            builder_.setCancelable(false);
                            builder_.create().show();
                        }
                        return;
                    }
                    grantedCount++;
                    // This is true only on the last entry, because any earlier denial has already
                    // returned. For example, two granted entries give 1 and then 2, and the
                    // chooser opens at 2.
                    if (grantedCount == result.size()) {
                        Context context = profileFragment.getContext();
                        if (context != null) {
                            String choose_ = profileFragment.getResources().getString(R.string.choose);
                            String[] options_ = profileFragment.getResources()
                                    .getStringArray(R.array.pick_picture_array_self);
                            // Item 0 starts camera capture and item 1 a gallery pick, through
                            // ProfileCameraDialogListener kind 1. Unlike the permission dialogs,
                            // this one can be dismissed without a choice.
                            ProfileCameraDialogListener pickListener_ =
                                    new ProfileCameraDialogListener(profileFragment, 1);
                            AlertDialog.Builder builder_ = new AlertDialog.Builder(context, 0);
                            builder_.setTitle(choose_);
                            builder_.setItems(options_, pickListener_);
                            builder_.setCancelable(true);
                            builder_.create().show();
                        }
                    }
                }
                return;
            case 1:
                ProfileFragment profileFragment2 = this.fragment;
                ActivityResult activityResult = (ActivityResult) obj;
                int i3 = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(profileFragment2, "this$0");
                // -1 is Activity.RESULT_OK. A null result or any other code, such as a cancelled
                // pick, shows the failure toast further down.
                if ((activityResult != null && activityResult.getResultCode() == -1 ? 1 : 0) != 0) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        final Uri data_ = intent.getData();
                        // A result intent without a data URI returns silently, without the failure
                        // toast; a missing context likewise returns before the viewModel is
                        // touched.
                        if (data_ != null) {
                            Context context_ = profileFragment2.getContext();
                            if (context_ == null) {
                                return;
                            }
                            final ProfileViewModel model_ = profileFragment2.viewModel;
                            if (model_ == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // The picked URI is kept as imageUri, and a newly created file becomes
                            // imageFile. The crop branch later uploads imageFile, and falls back
                            // to imageUri only if that file is null.
                            model_.imageUri = data_;
                                                        model_.imageFile = FileUtils.INSTANCE.createImageFile(context_);
                            ProfileViewModel steps_ =
                                    profileFragment2.viewModel;
                            if (steps_ == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            Uri uri_ = Uri.fromFile(
                                    steps_.imageFile
                            );
                            Intrinsics.checkNotNullExpressionValue(uri_, "fromFile(viewModel.createImageFile)");
                            // Crops from the picked content URI into the file URI of the new
                            // imageFile.
                            profileFragment2.startCrop(data_, uri_);
                            return;
                        }
                        return;
                    }
                    AppUtils.showToast(profileFragment2.getString(R.string.failed_to_pick_image_from_gallery));
                    return;
                }
                AppUtils.showToast(profileFragment2.getString(R.string.failed_to_pick_image_from_gallery));
                return;
            default:
                ProfileFragment profileFragment3 = this.fragment;
                ActivityResult cropResult = (ActivityResult) obj;
                int i4 = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(profileFragment3, "this$0");
                // Same RESULT_OK test as for picks; a cancelled or failed crop shows the
                // crop-failure toast.
                if ((cropResult != null && cropResult.getResultCode() == -1 ? 1 : 0) != 0) {
                    Intent intent2 = cropResult.getData();
                    if (intent2 == null) {
                        return;
                    }
                    Uri uri_final = (Uri) intent2.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    Context context_final = profileFragment3.getContext();
                    if (context_final == null) {
                        return;
                    }
                    ProfileViewModel deep_ =
                            profileFragment3.viewModel;
                    if (deep_ == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // imageFile is the file whose URI was given to startCrop as its second
                    // argument. Only when it is null is a path resolved from imageUri through
                    // FileUtils.getFilePath. If that also yields no file, no request body is built
                    // and nothing is uploaded.
                    File imageFile = deep_.imageFile;
                    if (imageFile == null) {
                        Uri uri_ = deep_.imageUri;
                        imageFile = FileUtils.INSTANCE.getFilePath(context_final, uri_);
                    }
                    MediaType mediaType_ = MediaType.get("image/*");
                    RequestBody requestBody_;
                    if (imageFile != null) {
                        requestBody_ = RequestBody.create(imageFile, mediaType_);
                    } else {
                        requestBody_ = null;
                    }
                    if (requestBody_ != null) {
                        String fileName_ = imageFile.getName();
                        MultipartBody.Part part_ = MultipartBody.Part.createFormData("file", fileName_, requestBody_);
                        Context context2_ = profileFragment3.getContext();
                        if (context2_ == null) {
                            return;
                        }
                        // The upload itself does not use the viewModel, but an uninitialized
                        // viewModel still throws an UninitializedPropertyAccessException here.
                        if (profileFragment3.viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        LiveData liveData_ = BaseService.INSTANCE.uploadProfileImage(context2_, part_);
                        LifecycleOwner viewLifecycleOwner_ =
                                profileFragment3.getViewLifecycleOwner();
                        ProfileImageCallback profileImageCallback_ =
                                new ProfileImageCallback(
                                context2_, profileFragment3
                        );
                        // Observing with the view lifecycle owner detaches the observer once the
                        // fragment's view is destroyed, so a late response is not delivered to a
                        // dead view. The response goes to ProfileImageCallback wrapped in
                        // LambdaObserver kind 29.
                        liveData_.observe(viewLifecycleOwner_, new LambdaObserver(29, profileImageCallback_));
                        return;
                    }
                    return;
                }
                AppUtils.showToast(profileFragment3.getString(R.string.failed_to_crop_image));
                return;
        }
    }
}
