/*
 * Receives the activity results the form fragment uses to pick and upload an image, with the
 * action code choosing the role. Code 0 takes the permission grant map. If every permission is
 * granted, it offers the camera, the gallery or both, as the selected field's validations allow.
 * If any is denied, it shows either a retry rationale dialog or a go-to-settings dialog. Code 1
 * takes a gallery pick and starts cropping into a new image file. Any other code takes the crop
 * result and posts the image as a multipart part to the API named by the selected field's
 * onSubmit. The steps share state through the fragment: pickedImageUri, cameraImageFile and the
 * view model's selectedField.
 */
package app.bribenix.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.LambdaObserver;
import app.util3.AppUtils;
import app.util2.FileUtils;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.BaseService;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixEventCallBack;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixFieldValidation;
import in.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class BribeNixResultCallback implements ActivityResultCallback {
    /**
     * 0 for the permission map, 1 for the gallery pick, anything else for the crop result. The
     * code also fixes the type the result object is cast to, so a mismatch throws
     * ClassCastException.
     */
    public final int action;
    public final BribeNixFragment fragment;

    public BribeNixResultCallback(BribeNixFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        int action = this.action;
        BribeNixFragment this_ = this.fragment;
        // Serves only as the false operand in the result-code tests below.
        int i = 0;
        switch (action) {
            case 0:
                {
                    // Permission name mapped to a granted flag, as delivered by a
                    // multiple-permissions request; keys are cast to String and values to Boolean.
                    Map permissionsMap = (Map) o;
                    int defaultId = BribeNixFragment.DEFAULT_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(permissionsMap, "permissions");
                    // Counts the granted entries seen so far. The picker is offered only when the
                    // count reaches the map size, which can happen only on the last entry. An
                    // empty map runs no iterations, so nothing is shown.
                    int grantedCount = 0;
                    for (Map.Entry entry : (Set<Map.Entry>) permissionsMap.entrySet()) {
                        // The first denied entry switches to the denial path, and every exit from
                        // that path returns. So a single denial anywhere means the picker is never
                        // offered.
                        if (!(Boolean) entry.getValue()) {
                            // A fresh iterator scans the whole map from the start, not from the
                            // current entry, so every denied permission is checked for a
                            // rationale.
                            Iterator iterator = permissionsMap.entrySet().iterator();
                            rationaleLoop: while (true) {
                                // showRationale ends up as the value for the last denied
                                // permission checked. A missing activity resets it to true and moves on to
                                // the next entry.
                                boolean showRationale = true;
                                while (iterator.hasNext()) {
                                    Map.Entry permissionEntry = (Map.Entry) iterator.next();
                                    if ((Boolean) permissionEntry.getValue()) {
                                        continue;
                                    }
                                    FragmentActivity activity = this_.getActivity();
                                    if (activity == null) {
                                        continue rationaleLoop;
                                    }
                                    // True when the user has denied before without choosing
                                    // never-ask-again; false after a permanent denial. For
                                    // example, if camera is denied with rationale true and storage
                                    // is then denied permanently with false, the last value,
                                    // false, leads to the settings dialog.
                                    showRationale = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, (String) permissionEntry.getKey());
                                }
                                // Rationale case: the positive button re-requests the permissions
                                // (listener code 1) and the negative button shows a denial toast
                                // (code 0). The dialog is not cancelable, so the user must press
                                // one of them.
                                if (showRationale) {
                                    Context context = this_.getContext();
                                    if (context != null) {
                                        String string = this_.getResources()
                                                .getString(R.string.storage_permission_required);
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026rage_permission_required)");
                                        String string2 = this_.getString(R.string.okay);
                                        String string3 = this_.getString(R.string.cancel);
                                        BribeNixClickListener bribeNixClickListener = new BribeNixClickListener(this_, 1);
                                        PermissionDialogClickListener permissionDialogClickListener = new PermissionDialogClickListener(this_, 0);
                                        com.google.android.material.dialog.MaterialAlertDialogBuilder b = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, R.style.DialogTheme);
                                        b.setMessage(string);
                                        b.setPositiveButton(string2, bribeNixClickListener);
                                        b.setNegativeButton(string3, permissionDialogClickListener);
                                        b.setCancelable(false);
                                        b.create().show();
                                    }
                                    // Returns even when there is no context, so a detached
                                    // fragment shows no dialog.
                                    return;
                                }
                                // No rationale is allowed, so only the app settings screen can
                                // grant the permission now. The positive button opens it through
                                // listener code 2, and cancel simply closes the dialog.
                                FragmentActivity activity = this_.getActivity();
                                if (activity != null) {
                                    String rationale = this_.getResources().getString(R.string.storage_permission_settings);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rationale, "resources.getString(R.st\u2026rage_permission_settings)");
                                    String goToSettings = this_.getResources().getString(R.string.goto_settings);
                                    String cancel = this_.getString(R.string.cancel);
                                    BribeNixClickListener bribeNixClickListener = new BribeNixClickListener(this_, 2);
                                    com.google.android.material.dialog.MaterialAlertDialogBuilder b = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, R.style.DialogTheme);
                                    b.setMessage(rationale);
                                    b.setPositiveButton(goToSettings, bribeNixClickListener);
                                    b.setNegativeButton(cancel, null);
                                    b.setCancelable(false);
                                    b.create().show();
                                }
                                return;
                            }
                        }
                        grantedCount++;
                        if (grantedCount == permissionsMap.size()) {
                            Context context = this_.getContext();
                            if (context != null) {
                                // All three flags read selectedField, the field the image is being
                                // requested for. A missing field or validations object defaults
                                // each flag to true.
                                BribeNixViewModel viewModel = this_.viewModel;
                                if (viewModel == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                BribeNixField field = viewModel.selectedField;
                                BribeNixFieldValidation validations;
                                boolean shouldAllowCamera;
                                if (field != null && (validations = field.getValidations()) != null) {
                                    shouldAllowCamera = validations.isCameraAllowed();
                                } else {
                                    shouldAllowCamera = true;
                                }
                                BribeNixViewModel viewModel2 = this_.viewModel;
                                if (viewModel2 == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                BribeNixField field2 = viewModel2.selectedField;
                                BribeNixFieldValidation validations2;
                                boolean useSelfie;
                                if (field2 != null && (validations2 = field2.getValidations()) != null) {
                                    useSelfie = validations2.useSelfieCameraOnly();
                                } else {
                                    useSelfie = true;
                                }
                                BribeNixViewModel viewModel3 = this_.viewModel;
                                if (viewModel3 == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                BribeNixField field3 = viewModel3.selectedField;
                                BribeNixFieldValidation validations3;
                                boolean shouldAllowGallery;
                                if (field3 != null && (validations3 = field3.getValidations()) != null) {
                                    shouldAllowGallery = validations3.isGalleryAllowed();
                                } else {
                                    shouldAllowGallery = true;
                                }
                                // Both sources are allowed, so a chooser is shown.
                                // ImageSourceClickListener treats item 0 as the camera and item 1
                                // as the gallery, so the string array's order must match.
                                if (shouldAllowCamera && shouldAllowGallery) {
                                    String chooseTxt = this_.getResources().getString(R.string.choose);
                                    String[] pickPictureArray = this_.getResources()
                                            .getStringArray(R.array.pick_picture_array_self);
                                    ImageSourceClickListener imageSourceClickListener = new ImageSourceClickListener(this_, useSelfie);
                                    com.google.android.material.dialog.MaterialAlertDialogBuilder b = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, 0);
                                    b.setTitle(chooseTxt);
                                    b.setItems((CharSequence[]) pickPictureArray, imageSourceClickListener);
                                    b.setCancelable(true);
                                    b.create().show();
                                    // This branch runs only on the last entry, so continue simply
                                    // ends the loop.
                                    continue;
                                }
                                if (shouldAllowGallery) {
                                    // Gallery only: a pick intent restricted to images, with its
                                    // result delivered through pickImageLauncher.
                                    Intent intent = new Intent("android.intent.action.PICK");
                                    intent.addFlags(524288);
                                    intent.setType("image/*");
                                    this_.pickImageLauncher.launch(intent);
                                    continue;
                                }
                                // Camera only. If the validations allow neither source, nothing
                                // happens.
                                if (shouldAllowCamera) {
                                    this_.launchCamera(useSelfie);
                                }
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    ActivityResult activityResult = (ActivityResult) o;
                    int defaultId = BribeNixFragment.DEFAULT_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                    // -1 is the platform's RESULT_OK. A null result or any other code, such as a
                    // cancel, shows the pick-failure toast.
                    if ((activityResult != null && activityResult.getResultCode() == -1 ? 1 : i) != 0) {
                        Intent resultData = activityResult.getData();
                        if (resultData != null) {
                            Uri data = resultData.getData();
                            if (data != null) {
                                Context context = this_.getContext();
                                if (context != null) {
                                    // Kept so the upload step can fall back to the picked image
                                    // when cameraImageFile is null.
                                    this_.pickedImageUri = data;
                                    FileUtils.INSTANCE.getClass();
                                    // The new file becomes both cameraImageFile and the crop
                                    // destination, so the upload step reads the cropped image from
                                    // it.
                                    Uri uri = Uri.fromFile(this_.cameraImageFile = FileUtils.INSTANCE.createImageFile(context));
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "fromFile(createImageFile)");
                                    this_.startCrop(data, uri);
                                }
                            }
                        } else {
                            // RESULT_OK with no data intent also counts as a failure. A data
                            // intent without a URI, or a detached fragment, ends without a
                            // message.
                            AppUtils.showToast(this_.getString(R.string.failed_to_pick_image_from_gallery));
                        }
                    } else {
                        AppUtils.showToast(this_.getString(R.string.failed_to_pick_image_from_gallery));
                    }
                    return;
                }
            default:
                {
                    ActivityResult activityResult = (ActivityResult) o;
                    int defaultId = BribeNixFragment.DEFAULT_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                    if ((activityResult != null && activityResult.getResultCode() == -1 ? 1 : i) != 0) {
                        Intent resultData = activityResult.getData();
                        if (resultData != null) {
                            Uri outputUri = (Uri) resultData.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                            Context context = this_.getContext();
                            if (context != null) {
                                // Upload source: cameraImageFile, which the camera or gallery step
                                // set as the crop target; otherwise the file resolved from
                                // pickedImageUri.
                                File imageFile = this_.cameraImageFile;
                                if (imageFile == null) {
                                    Uri pickedImageUri = this_.pickedImageUri;
                                    imageFile = FileUtils.INSTANCE.getFilePath(context, pickedImageUri);
                                }
                                // The part is named "file", carries the file's own name and uses a
                                // generic image media type.
                                MediaType mediaType = MediaType.get("image/*");
                                RequestBody requestBody;
                                if (imageFile != null) {
                                    requestBody = RequestBody.create(imageFile, mediaType);
                                } else {
                                    requestBody = null;
                                }
                                // Each missing link ends the upload without a message: no file, a
                                // detached fragment, no selected field, no onSubmit, or no API
                                // path.
                                if (requestBody != null) {
                                    String name = imageFile.getName();
                                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", name, requestBody);
                                    Context context1 = this_.getContext();
                                    if (context1 != null) {
                                        BribeNixViewModel viewModel = this_.viewModel;
                                        if (viewModel == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                        BribeNixField field = viewModel.selectedField;
                                        if (field != null) {
                                            BribeNixEventCallBack onSubmit = field.getOnSubmit();
                                            if (onSubmit != null) {
                                                String api = onSubmit.getApi();
                                                if (api != null) {
                                                    // The endpoint is the API string from the selected
                                                    // field's onSubmit callback.
                                                    LiveData data = BaseService.INSTANCE.genericMultiPartAPICall(context1,
                                                            api, part);
                                                    LifecycleOwner viewLifecycleOwner = this_.getViewLifecycleOwner();
                                                    BribeNixUploadResponseHandler resultHandler = new BribeNixUploadResponseHandler(context1, this_);
                                                    // The response is observed with the view lifecycle
                                                    // owner, so the upload handler is not called after
                                                    // the view is destroyed.
                                                    data.observe(viewLifecycleOwner, new LambdaObserver(14, resultHandler));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A cancelled or failed crop shows the crop-failure toast, and nothing is
                        // uploaded.
                        AppUtils.showToast(this_.getString(R.string.failed_to_crop_image));
                    }
                    return;
                }
        }
    }
}
