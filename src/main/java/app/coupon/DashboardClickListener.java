/*
 * Click handler for the dashboard whose action code, fixed at construction, picks the effect: code
 * 0 passes the stored cart menu item to onOptionsItemSelected as if it had been picked, and any
 * other code runs the activity's back handling.
 */
package app.coupon;

import android.view.MenuItem;
import android.view.View;

import in.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity;

public final class DashboardClickListener implements View.OnClickListener {
  public final DashboardActivity activity;
  public final int action;

  public DashboardClickListener(DashboardActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    DashboardActivity activity = this.activity;

    switch (action) {
      case 0:
        boolean statusUpdated = DashboardActivity.statusUpdated;
        MenuItem menuItem = activity.cartMenuItem;
        // With no cart menu item set yet, a code 0 click does nothing.
        if (menuItem != null) {
          activity.onOptionsItemSelected(menuItem);
        }
        break;
      default:
        statusUpdated = DashboardActivity.statusUpdated;
        activity.onBackPressed();
    }
  }
}
