/*
 * Dialog button handler for the redeem-coupon fragment, chosen by action code. Code 0 launches the
 * location permission request through the fragment's permission launcher, and codes 1 and 2
 * navigate up. Code 3, code 4 and any other code only re-enable the submit button.
 */
package app.redeem;

import android.content.DialogInterface;

import app.util.Permissions;

import in.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment;
import androidx.navigation.fragment.NavHostFragment;

public final class RedeemCouponDialogListener implements DialogInterface.OnClickListener {
  public final int action;
  public final RedeemCouponFragment fragment;

  public RedeemCouponDialogListener(RedeemCouponFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int action = this.action;
    RedeemCouponFragment fragment = this.fragment;

    switch (action) {
      case 0:
        int index = RedeemCouponFragment.DEFAULT_INDEX;
        String[] permissions = Permissions.locationPermissions;
        // The result of this request comes back through the fragment's permissionLauncher, not
        // through this listener.
        fragment.permissionLauncher.launch(permissions);
        break;
      case 1:
        index = RedeemCouponFragment.DEFAULT_INDEX;
        try {
          // Navigation failures are printed and swallowed so a dialog click cannot crash the
          // screen.
          NavHostFragment.findNavController(fragment).navigateUp();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 2:
        index = RedeemCouponFragment.DEFAULT_INDEX;
        try {
          NavHostFragment.findNavController(fragment).navigateUp();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 3:
        // Re-enabling the button lets the user submit again after the dialog closes.
        fragment.binding.submitButton.setEnabled(true);
        break;
      case 4:
        fragment.binding.submitButton.setEnabled(true);
        break;
      default:
        fragment.binding.submitButton.setEnabled(true);
    }
  }
}
