/*
 * Receives results for the profile update fragment, and the mode chosen at construction decides
 * how the untyped result is read. In mode 0 the result is a map from permission name to granted
 * flag, and either location permission being granted opens location selection. When neither is
 * granted, a dialog can offer the settings page through a PermissionDialogClickListener in mode 0.
 * In other modes a successful activity result replaces the view model's address data with a copy
 * updated from the returned intent, and the fragment then refreshes its address text.
 */
package app.profile.update;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.models.AddressData;
import in.soltazo.partnerconnect.ui.fragments.dash.profile_update.UpdateProfileFragment;

import java.util.Map;

public final class ProfileUpdateResultHandler implements ActivityResultCallback {

    public final int mode;
    public final UpdateProfileFragment fragment;

    public ProfileUpdateResultHandler(
            UpdateProfileFragment fragment,
            int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // Mode 0 receives the location permission results, any other mode an activity result with address data.
    @Override
    public final void onActivityResult(Object it) {
        switch (mode) {
            case 0: {
                Map<String, Boolean> map = (Map<String, Boolean>) it;
                Boolean fineLocationGranted = map.get(android.Manifest.permission.ACCESS_FINE_LOCATION);
                // A missing or null entry counts as not granted, so a map without the fine
                // permission falls through to the coarse check.
                if (fineLocationGranted != null ? fineLocationGranted.booleanValue() : false) {
                    fragment.openLocationSelection();
                } else {
                    Boolean coarseLocationGranted = map.get(android.Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (coarseLocationGranted != null ? coarseLocationGranted.booleanValue() : false) {
                        fragment.openLocationSelection();
                    } else {
                        boolean showFineRationale = fragment.shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION);
                        boolean showCoarseRationale = fragment.shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION);
                        // The settings dialog appears when the system would not show a rationale
                        // for at least one of the two permissions; if both would show one, the
                        // handler returns without any dialog.
                        if (!showFineRationale || !showCoarseRationale) {
                            Context context = fragment.requireContext();
                            String string = fragment.getResources().getString(R.string.location_permission_settings);
                            String string2 = fragment.getResources().getString(R.string.goto_settings);
                            String string3 = fragment.getResources().getString(R.string.cancel);
                            PermissionDialogClickListener listener = new PermissionDialogClickListener(fragment, 0);
                            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
                            builder.setMessage(string);
                            builder.setPositiveButton(string2, listener);
                            // Cancel has no listener, so it only closes the dialog, and
                            // setCancelable(false) keeps the back key and outside touches from
                            // closing it.
                            builder.setNegativeButton(string3, null);
                            builder.setCancelable(false);
                            AlertDialog alertDlg = builder.create();
                            alertDlg.show();
                        }
                    }
                }
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) it;
                // -1 is Activity.RESULT_OK; any other code, such as a cancelled pick, leaves the
                // stored address and its text unchanged.
                if (activityResult.getResultCode() == -1) {
                    AddressState addressState = fragment.getViewModel();
                    AddressData addressData = fragment.getViewModel().addressData;
                    AddressData updatedData = null;
                    // When the view model holds no address data, the field stays null instead of
                    // being built from the intent, and the text is refreshed anyway.
                    if (addressData != null) {
                        Intent intent = activityResult.getData();
                        updatedData = addressData.update(intent);
                    }
                    addressState.addressData = updatedData;
                    fragment.updateAddressText();
                }
                return;
            }
        }
    }
}
