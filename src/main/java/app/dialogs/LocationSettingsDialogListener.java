/*
 * Button handler for dialogs on the location-picking screen, chosen by the code fixed at
 * construction. Code 0 asks for the location permission again, and 1 opens the app's details page
 * in system settings. Any other code acts as a back press through the OnBackPressedDispatcher, so
 * registered back callbacks get their turn.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import in.soltazo.partnerconnect.ui.activity.SelectLocationActivity;

public final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SelectLocationActivity activity;

    public LocationSettingsDialogListener(SelectLocationActivity selectLocationActivity, int i) {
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
                selectLocationActivity.askLocationPermission();
                return;
            case 1:
                int settingsRequestCode = SelectLocationActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(selectLocationActivity, "this$0");
                // Opens this app's page in the system settings.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts builds a package: URI from this app's own package name with no
                // fragment; the settings action reads this data to pick which app to show.
                intent.setData(Uri.fromParts("package", selectLocationActivity.getPackageName(), null));
                // Launching through settingsLauncher rather than startActivity hands the return
                // from settings to whatever callback that launcher was registered with.
                selectLocationActivity.settingsLauncher.launch(intent);
                return;
            default:
                Intrinsics.checkNotNullParameter(selectLocationActivity, "this$0");
                selectLocationActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
