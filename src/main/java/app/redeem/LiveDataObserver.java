/*
 * Adapts a Kotlin Function1 to a LiveData Observer: each value the LiveData emits is handed
 * unchanged to the callback given at construction. The action code selects a switch branch, and
 * every branch, default included, ends in the same callback.invoke(value) call. As a result, codes
 * 0 to 6 and any other code forward the value the same way.
 */
package app.redeem;

import androidx.lifecycle.Observer;

import in.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.reward.order_item.RewardOrderDetailFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.reward.product_detail.RewardProductItemFragment;
import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer {
  public final int action;
  public final Function1 callback;

  public LiveDataObserver(int action, Function1 callback) {
    this.action = action;
    this.callback = callback;
  }

  @Override
  public final void onChanged(Object value) {
    int action = this.action;
    Function1 callback = this.callback;

    switch (action) {
      case 0:
        action = RedeemCouponFragment.DEFAULT_INDEX;
        // RedeemCouponConfirmListener registers this observer with code 0 around a
        // RewardValidationHandler, so that handler receives each result of the reward redemption
        // request.
        callback.invoke(value);
        break;
      case 1:
        action = RedeemMultiCouponFragment.DEFAULT_INDEX;
        callback.invoke(value);
        break;
      case 2:
        action = RedeemMultiCouponFragment.DEFAULT_INDEX;
        callback.invoke(value);
        break;
      case 3:
        action = RedeemMultiCouponFragment.DEFAULT_INDEX;
        callback.invoke(value);
        break;
      case 4:
        action = RedeemMultiCouponFragment.DEFAULT_INDEX;
        callback.invoke(value);
        break;
      case 5:
        callback.invoke(value);
        break;
      case 6:
        action = RewardOrderDetailFragment.DEFAULT_INDEX;
        callback.invoke(value);
        break;
      default:
        action = RewardProductItemFragment.MIN_POINTS;
        callback.invoke(value);
    }
  }
}
