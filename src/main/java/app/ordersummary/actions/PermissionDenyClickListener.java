/*
 * Dialog button listener for the order summary screen, with the action picked by mode: mode 0
 * tells the user the storage permission was denied, and any other mode sets the fragment's
 * uploading flag back to false.
 */
package app.ordersummary.actions;

import android.content.DialogInterface;
import android.content.res.Resources;

import app.util3.AppUtils;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment;

public final class PermissionDenyClickListener
  implements DialogInterface.OnClickListener
{
  private final int mode;
  private final OrderSummaryFragment fragment;

  public PermissionDenyClickListener(OrderSummaryFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which){
    int mode = this.mode;
    switch(mode) {
      case 0:
        // This branch serves as the negative button of the permission rationale dialog in
        // ImageCaptureCallback.
        OrderSummaryFragment frag = this.fragment;
        int _$DEFAULT_INDEX = OrderSummaryFragment.DEFAULT_INDEX;

        Resources localResources = frag.getResources();
        String permDenyStr = localResources.getString(R.string.storage_permission_deny);
        AppUtils.showMessage(permDenyStr);
        return;
      default:
        frag = this.fragment;

        boolean uploading = false;
        frag.uploading = uploading;
        return;
    }
  }
}
