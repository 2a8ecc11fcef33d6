/*
 * Routes profile-screen view clicks by kind: 0 navigates to the KYC list, 1 handles payment
 * details according to the viewModel's slot status, and any other value navigates to the profile
 * update screen. Both navigations go through the fragment's NavController with an empty Bundle and
 * no navigation options.
 */
package app.profile;

import android.os.Bundle;
import android.view.View;

import app.util3.AppUtils;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickHandler implements View.OnClickListener {

    public final int kind;

    public final ProfileFragment fragment;

    public ProfileClickHandler(ProfileFragment profileFragment, int i) {
        this.kind = i;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Navigation errors, such as an action not reachable from the current destination,
                // are printed and swallowed, so the click cannot crash the screen.
                try {
                    NavHostFragment.findNavController(this.fragment).navigate(R.id.toKYCListFragment, new Bundle(), null);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                int i2 = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                ProfileViewModel model = this.fragment.viewModel;
                if (model != null) {
                    // Statuses 0 and 2 both reload UPI handles and 1 opens the payment dialog.
                    // Status 100 only shows a toast saying no more payment details can be added,
                    // and any other status ignores the click.
                    switch (model.getSlotStatus()) {
                        case 0:
                            this.fragment.loadUpiHandles();
                            return;
                        case 1:
                            this.fragment.showPaymentDialog();
                            return;
                        case 2:
                            this.fragment.loadUpiHandles();
                            return;
                        case 100:
                            AppUtils.showToast(this.fragment.getString(R.string.can_not_add_more_payment_details));
                            return;
                        default:
                            return;
                    }
                } else {
                    // The viewModel must be set before this button can be clicked; otherwise an
                    // UninitializedPropertyAccessException is thrown.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            default:
                int i3 = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                try {
                    NavHostFragment.findNavController(this.fragment).navigate(R.id.toUpdateProfileFragment, new Bundle(), null);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
