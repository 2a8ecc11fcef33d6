/*
 * Reacts to each navigation change in the dashboard host by adjusting the activity's toolbar and
 * chrome for the new destination. It first cancels any toast still showing. Then, only when the
 * destination has a label, it sets the cart menu item's visibility and calls setChromeVisible with
 * a flag pair chosen by destination id. The dashboard destination also gets the stored client name
 * as its toolbar title.
 */
package app.coupon;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.util.PreferencesStore;

import in.soltazo.partnerconnect.app.MyApplication;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.response.PartnerProfileData;
import in.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity;

import java.util.Objects;
import app.util3.AppUtils;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class DashboardNavigationListener implements NavController.OnDestinationChangedListener {
  public final DashboardActivity activity;

  public DashboardNavigationListener(DashboardActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDestinationChanged(NavController controller, NavDestination dest, Bundle args) {
    boolean statusUpdated = DashboardActivity.statusUpdated;
    DashboardActivity activity = this.activity;
    Toast toast = AppUtils.currentToast;
    // Cancelling here keeps a toast from the previous destination from staying on screen over the
    // new one.
    if (toast != null) {
      toast.cancel();
    }

    CharSequence label = dest.getLabel();
    // A destination without a label is left alone: there is no cart visibility change and no
    // setChromeVisible call, so the previous screen's settings stay in place.
    if (label != null) {
      Objects.toString(label);

      MenuItem cartMenuItem = activity.cartMenuItem;
      if (cartMenuItem != null) {
        // The cart item shows only on the dashboard destination and only while product invoices
        // are enabled; every other labelled destination hides it.
        cartMenuItem.setVisible(MyApplication.AppHelper.INSTANCE.isProductInvoiceEnabled() && dest.getId() == R.id.dashboardFragment);
      }

      switch (dest.getId()) {
        case R.id.cartFragment:
        case R.id.catalogueFragment:
        case R.id.contactUsFragment:
        case R.id.couponTransactionDetailFragment:
        case R.id.displayInvoiceFragment:
        case R.id.bribeNixFragment:
        case R.id.kycListFragment:
        case R.id.kycLogFragment:
        case R.id.orderCompleteFragment:
        case R.id.orderDetailFragment:
        case R.id.orderHistoryFragment:
        case R.id.orderSummaryFragment:
        case R.id.productDescriptionFragment:
        case R.id.promotionDetailsFragment:
        case R.id.redeemCouponFragment:
        case R.id.redeemMultiCouponFragment:
        case R.id.redemptionHistoryFragment:
        case R.id.rewardCatalogueFragment:
        case R.id.rewardOrderDetailFragment:
        case R.id.rewardOrderHistoryFragment:
        case R.id.rewardProductItemFragment:
        case R.id.pelriRaFragment:
        case R.id.settingsFragment:
        case R.id.updateProfileFragment:
          // These destinations keep the chrome shown but pass false as the second flag, unlike the
          // dashboard and the default case.
          activity.setChromeVisible(true, false);
          return;
        case R.id.dashboardFragment: {
          ((Toolbar) activity.binding.mainToolbar).setLogo(null);
          Toolbar toolbar = (Toolbar) activity.binding.mainToolbar;
          PreferencesStore settings = MyApplication.Companion.getSettings();
          PartnerProfileData data;
          String clientName;
          // Falls back to the generic title when no client name is stored
          if (settings == null || (data = settings.getUserData()) == null
              || (clientName = data.getNullableClientName()) == null) {
            clientName = activity.getString(R.string.dashboard);
          }
          toolbar.setTitle(clientName);
          activity.setChromeVisible(true, true);
          return;
        }
        case R.id.productListFragment:
        case R.id.zoomImageFragment:
        case R.id.searchProductFragment:
          // Product listing, image zoom and product search are the only destinations that pass
          // false for both flags.
          activity.setChromeVisible(false, false);
          return;
        default:
          // Any destination id not listed above gets both flags true, the same pair the dashboard
          // uses.
          activity.setChromeVisible(true, true);
          return;
      }
    }
  }
}
