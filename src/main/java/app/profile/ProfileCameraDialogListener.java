/*
 * Handles dialog button and item clicks for the profile-photo flow, chosen by kind: 0 shows a
 * storage-permission-denied toast, 1 handles the photo chooser, and any other value logs the user
 * out through RestUtils.doLogout. For chooser item 0 it creates an image file, exposes it through
 * a FileProvider URI, records both in the fragment's viewModel and launches camera capture. Item 1
 * launches a gallery pick. The capture and pick results are later handled by code that reads the
 * viewModel's imageFile and imageUri set here.
 */
package app.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import kotlin.Unit;
import app.util2.FileUtils;
import app.util3.AppUtils;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.utils.RestUtils;
import in.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ProfileCameraDialogListener implements DialogInterface.OnClickListener {

    /**
     * 0 for the rationale dialog's Cancel button, 1 for the chooser's items, anything else for
     * logout.
     */
    public final int kind;

    public final ProfileFragment fragment;

    public ProfileCameraDialogListener(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                int i2 = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                AppUtils.showToast(this.fragment.getResources().getString(R.string.storage_permission_deny));
                return;
            case 1:
                int i3 = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // For an items dialog, i is the index of the tapped item. Indexes other than 0 and
                // 1 are ignored.
                if (i == 0) {
                    Context context_ = this.fragment.getContext();
                    // Without a context, or on a device with no camera, the click does nothing and
                    // shows no message.
                    if (context_ != null && context_.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
                        Intent intent_ = new Intent("android.media.action.IMAGE_CAPTURE");
                        FileUtils.INSTANCE.getClass();
                        File imageFile_ = FileUtils.INSTANCE.createImageFile(context_);
                        // If no file could be created, imageFile is set to null so it does not
                        // keep a file from an earlier attempt, and no camera is launched.
                        if (imageFile_ != null) {
                            ProfileViewModel deep_ = this.fragment.viewModel;
                            if (deep_ == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            deep_.imageFile = imageFile_;
                            // The capture app receives a content URI from the FileProvider
                            // authority rather than a file URI, so access to it is governed by the
                            // grants below.
                            deep_.imageUri = FileProvider.getUriForFile(
                                    context_, "in.soltazo.partnerconnect.eaglecoats.file_provider", imageFile_);
                            ProfileViewModel baseViewModel2_ = this.fragment.viewModel;
                            if (baseViewModel2_ != null) {
                                // The output extra tells the capture activity where to save the
                                // full-size photo.
                                intent_.putExtra("output", baseViewModel2_.imageUri);
                                // 65536 is MATCH_DEFAULT_ONLY. Every activity that can handle the
                                // capture gets read and write access to imageUri (flags 1 | 2 =
                                // 3), since it is not known in advance which one will run.
                                for (ResolveInfo resolveInfo_ : context_.getPackageManager().queryIntentActivities(intent_, 65536)) {
                                    String packageName_ = resolveInfo_.activityInfo.packageName;
                                    ProfileViewModel baseViewModel3_ = this.fragment.viewModel;
                                    if (baseViewModel3_ != null) {
                                        context_.grantUriPermission(packageName_, baseViewModel3_.imageUri, 3);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                }
                                // With no capture app installed, a short toast is shown instead of
                                // launching.
                                if (intent_.resolveActivity(context_.getPackageManager()) != null) {
                                    this.fragment.documentLauncher.launch(intent_);
                                    return;
                                } else {
                                    Toast.makeText(context_, this.fragment.getString(R.string.no_app_to_capture_image), 0).show();
                                    return;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else {
                            ProfileViewModel baseViewModel4_ = this.fragment.viewModel;
                            if (baseViewModel4_ != null) {
                                baseViewModel4_.imageFile = null;
                                Unit unit_ = Unit.INSTANCE;
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                    return;
                } else if (i == 1) {
                    Intent intent_ = new Intent("android.intent.action.PICK");
                    // 524288 is FLAG_ACTIVITY_NEW_DOCUMENT. The pick is limited to image MIME
                    // types, and its result goes to the callback registered for cameraLauncher.
                    intent_.addFlags(524288);
                    intent_.setType("image/*");
                    this.fragment.cameraLauncher.launch(intent_);
                    return;
                } else {
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                int i4 = ProfileFragment.DEFAULT_POSITION;
                Context context__ = this.fragment.getContext();
                // Without an attached context, logout is skipped silently.
                if (context__ != null) {
                    RestUtils rUtils_ = RestUtils.INSTANCE;
                    rUtils_.doLogout(context__, true);
                    return;
                } else {
                    return;
                }
        }
    }
}
