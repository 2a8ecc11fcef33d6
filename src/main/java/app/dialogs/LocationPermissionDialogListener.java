/*
 * Dialog button handler for the location-picking screen that either leaves the screen or asks for
 * location, chosen by the code given at construction. Codes 0 and 1 both go through the activity's
 * OnBackPressedDispatcher, so registered back callbacks run as they would for a real back press.
 * Any other code asks LocationHelper to request location, passing request code 901 and a
 * LocationPermissionCallback bound to the activity.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import app.util.LocationHelper;

import in.soltazo.partnerconnect.ui.activity.SelectLocationActivity;

public final class LocationPermissionDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SelectLocationActivity activity;

    public LocationPermissionDialogListener(SelectLocationActivity selectLocationActivity, int i) {
        this.action = i;
        this.activity = selectLocationActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        SelectLocationActivity selectLocationActivity = this.activity;
        switch (action) {
            case 0:
                int requestCode = SelectLocationActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(selectLocationActivity, "this$0");
                // With no enabled back callback, the dispatcher falls back to the activity's
                // default back behaviour.
                selectLocationActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                int backRequestCode = SelectLocationActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(selectLocationActivity, "this$0");
                selectLocationActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(selectLocationActivity, "this$0");
                int locationRequestCode = SelectLocationActivity.REQUEST_CODE;
                LocationPermissionCallback permissionCallback = new LocationPermissionCallback(selectLocationActivity);
                // 901 is a literal and is not taken from SelectLocationActivity.REQUEST_CODE,
                // which is read just above.
                LocationHelper.LocationUtils.INSTANCE.requestLocation(selectLocationActivity, 901, permissionCallback);
                return;
        }
    }
}
