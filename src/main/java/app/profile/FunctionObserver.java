/*
 * Adapts a Kotlin one-argument function to an androidx LiveData Observer: each value passed to
 * onChanged is handed unchanged to that function, and whatever the function returns is dropped.
 * The kind number only picks a switch branch. Every branch performs the same invocation, so kind
 * changes nothing except whether an explicit null check on the function runs first.
 */
package app.profile;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import in.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.profile_update.UpdateProfileFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.promo.PromotionFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.reward.catalogue.RewardCatalogueFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.reward.coupon_txn_detail.CouponTransactionDetailFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer {

    /**
     * Selects the branch in onChanged. Values 0 to 10 each have their own case, and any other
     * value falls to default, which behaves exactly like case 10.
     */
    public final int kind;
    /**
     * Receives each observed value. It is not checked at construction, so a null function only
     * fails when the first value arrives.
     */
    public final Function1 function;

    public FunctionObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        // Branches 0 through 9 first check the function through Kotlin's Intrinsics, so a missing
        // function is reported by that check, with its message, before invoke is reached.
        switch (this.kind) {
            case 0:
                Function1 function_ = this.function;
                int i = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(function_, "$tmp0");
                // p0 is null whenever the observed LiveData holds null; it is passed through as
                // is, so the function must accept null.
                function_.invoke(p0);
                break;
            case 1:
                Function1 function_one = this.function;
                int i2 = UpdateProfileFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function_one, "$tmp0");
                function_one.invoke(p0);
                break;
            case 2:
                Function1 function_two = this.function;
                Intrinsics.checkNotNullParameter(function_two, "$tmp0");
                function_two.invoke(p0);
                break;
            case 3:
                Function1 function_three = this.function;
                int i4 = RedeemCouponFragment.PLACEHOLDER_ZERO;
                Intrinsics.checkNotNullParameter(function_three, "$tmp0");
                function_three.invoke(p0);
                break;
            case 4:
                Function1 function_four = this.function;
                int i5 = RedeemCouponFragment.PLACEHOLDER_ZERO;
                Intrinsics.checkNotNullParameter(function_four, "$tmp0");
                function_four.invoke(p0);
                break;
            case 5:
                Function1 function_five = this.function;
                int i6 = RedeemMultiCouponFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function_five, "$tmp0");
                function_five.invoke(p0);
                break;
            case 6:
                Function1 function_six = this.function;
                int i7 = RedeemMultiCouponFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function_six, "$tmp0");
                function_six.invoke(p0);
                break;
            case 7:
                Function1 function_seven = this.function;
                int i8 = RedeemMultiCouponFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function_seven, "$tmp0");
                function_seven.invoke(p0);
                break;
            case 8:
                Function1 function_eight = this.function;
                Intrinsics.checkNotNullParameter(function_eight, "$tmp0");
                function_eight.invoke(p0);
                break;
            case 9:
                Function1 function_nine = this.function;
                int i10 = CouponTransactionDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(function_nine, "$tmp0");
                function_nine.invoke(p0);
                break;
            case 10:
                // Kind 10 and the default branch skip the explicit check; a null function then
                // fails inside the invoke call with a NullPointerException.
                this.function.invoke(p0);
                break;
            default:
                this.function.invoke(p0);
                break;
        }
    }
}
