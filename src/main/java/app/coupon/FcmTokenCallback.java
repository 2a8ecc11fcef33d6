/*
 * Serves the dashboard in two roles. As an activity-result callback it ignores the result and
 * relaunches the camera permission request through the activity's permissions launcher. As a
 * task-completion listener it stores a successful task's string result under "fcm_token", then
 * asks BaseService to update the FCM details.
 */
package app.coupon;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util.Permissions;
import app.util.PreferencesStore;

import in.soltazo.partnerconnect.app.MyApplication;
import in.soltazo.partnerconnect.rest.BaseService;
import in.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

public final class FcmTokenCallback implements ActivityResultCallback, OnCompleteListener {
  public final DashboardActivity activity;

  public FcmTokenCallback(DashboardActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onActivityResult(Object output) {
    ActivityResult result = (ActivityResult) output;
    boolean statusUpdated = DashboardActivity.statusUpdated;
    DashboardActivity activity = this.activity;
    String[] permissions = Permissions.cameraPermissions;
    activity.permissionsLauncher.launch(permissions);
  }

  @Override
  public final void onComplete(Task task) {
    boolean statusUpdated = DashboardActivity.statusUpdated;
    DashboardActivity activity = this.activity;
    // A failed task stores nothing and skips the update call.
    if (task.isSuccessful()) {
      Object result = task.getResult();
      String token = (String) result;
      PreferencesStore settings = MyApplication.Companion.getSettings();
      if (settings != null) {
        // When settings are unavailable the token is not saved, but the update call still runs.
        settings.putString("fcm_token", token);
      }

      BaseService.INSTANCE.updateFCMDetails(activity);
    }
  }
}
