/*
 * Wraps one Kotlin Function1 so that it can be registered either as a LiveData Observer or as a
 * Play services task OnSuccessListener. Values arrive through onChanged or onSuccess and reach the
 * function in that same call, on whatever thread the source delivers them; for LiveData observers
 * that is the main thread. Each onChanged branch, the default included, ends in the same invoke
 * with the same argument. Changing or adding a mode value therefore does not change what happens
 * to the data. Nothing is filtered or copied, so null values and repeated values reach the
 * function exactly as delivered.
 */
package app.bottomsheet;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnSuccessListener;

import app.listeners.ActionListener;
import app.listeners.FormFieldKey;
import app.callbacks.OtpFragmentKey;

import in.soltazo.partnerconnect.ui.activity.BrandingActivity;
import in.soltazo.partnerconnect.ui.activity.auth.AuthActivity;
import in.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity;
import in.soltazo.partnerconnect.ui.fragments.auth.login.LoginFragment;
import in.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.cart.CartFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.contactUs.ContactUsFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.dashboard.DashboardFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.history.order_detail.OrderDetailFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.kyc.KYCListFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.kyc.log.KYCLogFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.product_desc.ProductDescriptionFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.product_search.SearchProductFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment;

import kotlin.jvm.functions.Function1;

// Forwards every received value to the wrapped function; mode tells which screen created it.
public final class ObserverCallback implements Observer, OnSuccessListener {
    /**
     * Only chooses a switch branch in onChanged; onSuccess ignores it. Mode 5, negative modes and
     * modes above 28 all take the default branch.
     */
    public final int mode;
    /**
     * Invoked without a null check, so a null function makes the first delivered value throw
     * NullPointerException.
     */
    public final Function1 callback;

    public ObserverCallback(int i, Function1 function1) {
        this.mode = i;
        this.callback = function1;
    }

    /**
     * Receives the successful task's result. The function's return value is discarded.
     */
    @Override
    public final void onSuccess(Object obj) {
        boolean isActive = AuthActivity.isActive;
        Function1 callback = this.callback;
        callback.invoke(obj);
    }

    /**
     * The value is passed on untyped, so the wrapped function must accept whatever type the
     * observed LiveData emits. A mismatch fails inside the function, not here.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            // Which branch runs makes no difference to the call: each one passes obj unchanged to
            // the same callback.
            case 0: {
                int i = FilterBottomSheet.defaultValue;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 1: {
                ActionListener actionListener = ManageConfigSheet.resultCallback;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 2: {
                OtpFragmentKey otpFragmentKey = OtpVerificationDialog.otpVerifiedCallback;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 3: {
                FormFieldKey formFieldKey = PaymentDetailsBottomSheet.submitCallback;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 4: {
                String str = BrandingActivity.TAG;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 6: {
                boolean z = DashboardActivity.statusUpdated;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 7: {
                int i = LoginFragment.DEFAULT_INDEX;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 8: {
                int i = LoginFragment.DEFAULT_INDEX;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 9: {
                int i = LoginFragment.DEFAULT_INDEX;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 10: {
                int i = SignupFragment.DEFAULT_STATUS;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 11: {
                int i = SignupFragment.DEFAULT_STATUS;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 12: {
                int i = SignupFragment.DEFAULT_STATUS;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 13: {
                int i = CartFragment.defaultFlag;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 14: {
                int i = ContactUsFragment.DEFAULT_INDEX;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 15: {
                int i = DashboardFragment.DEFAULT_INDEX;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 16: {
                int i = DashboardFragment.DEFAULT_INDEX;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 17: {
                int i = DashboardFragment.DEFAULT_INDEX;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 18: {
                int i = BribeNixFragment.DEFAULT_ID;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 19: {
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 20: {
                int i = OrderDetailFragment.DEFAULT_INDEX;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 21: {
                int i = OrderDetailFragment.DEFAULT_INDEX;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 22: {
                int i = OrderDetailFragment.DEFAULT_INDEX;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 23: {
                int i = KYCListFragment.DEFAULT_VALUE;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 24: {
                int i = KYCLogFragment.DEFAULT_VALUE;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 25: {
                int i = OrderSummaryFragment.DEFAULT_INDEX;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 26: {
                int i = OrderSummaryFragment.DEFAULT_INDEX;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 27: {
                int i = ProductDescriptionFragment.DEFAULT_FLAG;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            case 28: {
                int i = SearchProductFragment.DEFAULT_VALUE;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
            // Reached by mode 5 and by any mode outside 0 to 28, with the same result as every
            // numbered branch.
            default: {
                int i = ProfileFragment.DEFAULT_POSITION;
                Function1 function1 = this.callback;
                function1.invoke(obj);
                return;
            }
        }
    }
}
