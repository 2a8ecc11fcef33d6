/*
 * Handles two kinds of activity results for the dashboard, chosen by the action code. Code 0
 * receives a permission-request result map and either opens the scanner or reacts to the first
 * denial. Any other code receives an ActivityResult and passes a returned coupon string to the
 * activity's verifyCoupon.
 */
package app.coupon;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity;

import java.util.Map;
import androidx.core.app.ActivityCompat;
import app.bottomsheet.DialogClickListener;
import app.util3.AppUtils;
import androidx.appcompat.app.AlertDialog;

public final class DashboardResultCallback implements ActivityResultCallback {
  public final int action;
  public final DashboardActivity activity;

  public DashboardResultCallback(DashboardActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onActivityResult(Object output) {
    int action = this.action;
    String coupon = null;
    DashboardActivity activity = this.activity;

    switch (action) {
      case 0:
        Map<String, Boolean> permissions = (Map) output;

        boolean statusUpdated = DashboardActivity.statusUpdated;
        int period = 0;

        // Opens the scanner once every permission is granted; on the first denied one,
        // either explains why it is needed or offers to open the app settings.
        for (Map.Entry<String, Boolean> i : permissions.entrySet()) {
          if (i.getValue()) {
            // period counts the granted entries seen so far, and the scanner opens only when it
            // equals the map size. For example, with two entries both granted, the count reaches 2
            // on the second entry. An empty map never opens it.
            period++;
            if (period == permissions.size()) {
              activity.openScannerActivity(true);
            }
          } else {
            boolean showRationale = true;
            // The answer is taken for the denied permission, whatever the entry.
            for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
              showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, i.getKey());
            }
            if (showRationale) {
              AppUtils.showMessage(activity.getString(R.string.grant_permission_to_access_camera));
            } else {
              String msgMsg = activity.getResources().getString(R.string.camera_permission_settings);
              String mActionTitle = activity.getResources().getString(R.string.goto_settings);
              String mCancelText = activity.getResources().getString(R.string.cancel);
              // The positive button hands off to DialogClickListener with action 21; the negative
              // button has no listener and only closes the dialog.
              DialogClickListener onOpenSettings = new DialogClickListener(21, activity);
              AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
              builder.setMessage(msgMsg);
              builder.setPositiveButton(mActionTitle, onOpenSettings);
              builder.setNegativeButton(mCancelText, null);
              // Not cancelable, so back presses and outside taps cannot close it; one of the two
              // buttons must be chosen.
              builder.setCancelable(false);
              builder.create().show();
            }
            // Only the first denied permission is reported; entries after it are not examined.
            break;
          }
        }

        break;
      default:
        ActivityResult result = (ActivityResult) output;
        statusUpdated = DashboardActivity.statusUpdated;
        // -1 is Activity.RESULT_OK; cancelled or other result codes are ignored.
        if (result.getResultCode() == -1) {
          Intent intent = result.getData();
          if (intent != null) {
            coupon = intent.getStringExtra("coupon");
          }
          // verifyCoupon runs only when the returned intent exists and carries a "coupon" string
          // extra.
          if (coupon != null) {
            activity.verifyCoupon(coupon);
          }
        }
    }
  }
}
