/*
 * Shared dialog click handler for five fragment types, chosen by action code. Code 0 is
 * BribeNixFragment, 1 DisplayInvoiceFragment, 2 RedeemCouponFragment, 3 RedeemMultiCouponFragment,
 * and any other value RewardProductItemFragment. Every branch does the same thing: if popBack is
 * set, it navigates up from that fragment and prints and swallows any navigation exception;
 * otherwise it does nothing.
 */
package app.bribenix.callbacks;

import android.content.DialogInterface;

import base.BaseFragment;

import in.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.pdf.DisplayInvoiceFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.reward.product_detail.RewardProductItemFragment;

public final class NavigateBackClickListener implements DialogInterface.OnClickListener {
    /**
     * Must match the runtime type of fragment, or the cast in onClick throws ClassCastException.
     */
    public final int action;
    /**
     * When false, every branch returns without navigating.
     */
    public final boolean popBack;
    public final BaseFragment fragment;

    public NavigateBackClickListener(boolean popBack, BaseFragment fragment, int action) {
        this.action = action;
        this.popBack = popBack;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        boolean popBack = this.popBack;
        BaseFragment fragment = this.fragment;
        // action tells which fragment type the listener was created for
        switch (action) {
            case 0:
                {
                    // The cast is checked at run time, so a wrong action code fails here before
                    // any navigation.
                    BribeNixFragment this$0 = (BribeNixFragment) fragment;
                    int defaultId = BribeNixFragment.DEFAULT_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    if (popBack) {
                        try {
                            // findNavController throws IllegalStateException when the fragment is
                            // not in a navigation host; the catch prints it and the dialog click
                            // has no further effect.
                            androidx.navigation.fragment.NavHostFragment.findNavController(this$0).navigateUp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            case 1:
                {
                    DisplayInvoiceFragment this$0 = (DisplayInvoiceFragment) fragment;
                    int defaultId = DisplayInvoiceFragment.DEFAULT_FLAG;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    if (popBack) {
                        try {
                            androidx.navigation.fragment.NavHostFragment.findNavController(this$0).navigateUp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            case 2:
                {
                    RedeemCouponFragment this$0 = (RedeemCouponFragment) fragment;
                    int defaultId = RedeemCouponFragment.DEFAULT_INDEX;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    if (popBack) {
                        try {
                            androidx.navigation.fragment.NavHostFragment.findNavController(this$0).navigateUp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            case 3:
                {
                    RedeemMultiCouponFragment this$0 = (RedeemMultiCouponFragment) fragment;
                    int defaultId = RedeemMultiCouponFragment.DEFAULT_INDEX;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    if (popBack) {
                        try {
                            androidx.navigation.fragment.NavHostFragment.findNavController(this$0).navigateUp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            default:
                {
                    // Fallback for every code other than 0 to 3, so any unexpected code is treated
                    // as a reward product fragment.
                    RewardProductItemFragment this$0 = (RewardProductItemFragment) fragment;
                    int defaultId = RewardProductItemFragment.MIN_POINTS;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    if (popBack) {
                        try {
                            androidx.navigation.fragment.NavHostFragment.findNavController(this$0).navigateUp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
        }
    }
}
