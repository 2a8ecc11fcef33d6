/*
 * Handles the verify and cancel buttons of the OTP dialog, chosen by mode. Verify needs exactly
 * four characters in the OTP field. It resets the countdown, then posts the formatted mobile
 * number and the OTP to the dialog's validateApi through genericAPICall. The response is observed
 * with the view lifecycle owner and handed to OtpVerifyCallback together with the entered OTP.
 * Mode 0 cancels, reporting user-cancelled and false to the static callback before dismissing.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.LambdaObserver;
import app.binding.RewardDetailBinding;
import app.callbacks.OtpFragmentKey;
import app.util3.AppUtils;

import app.util3.StringUtils;
import com.google.android.material.textfield.TextInputEditText;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.BaseService;
import in.soltazo.partnerconnect.rest.request.ValidateOTPRequest;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyOtpClickListener implements View.OnClickListener {
    public final int mode;
    public final OtpVerificationDialog dialog;

    public VerifyOtpClickListener(OtpVerificationDialog otpVerificationDialog, int i) {
        this.mode = i;
        this.dialog = otpVerificationDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        OtpVerificationDialog dialog = this.dialog;
        if (i != 0) {
            OtpFragmentKey otpFragmentKey = OtpVerificationDialog.otpVerifiedCallback;
            RewardDetailBinding rewardDetailBinding = dialog.binding;
            // A missing binding reads as empty text, so the check fails and the enter-a-valid-OTP
            // message is shown. Entries of 123 or 12345 are rejected; 1234 passes.
            if (StringUtils.textOf(rewardDetailBinding != null ? (TextInputEditText) rewardDetailBinding.otpInput : null).length() == 4) {
                // The timer is reset before the request is sent, whatever the response later turns
                // out to be.
                dialog.resetTimer();
                RewardDetailBinding rewardDetailBinding2 = dialog.binding;
                // The field is read again here, and this same text goes into both the request and
                // OtpVerifyCallback.
                String otp = StringUtils.textOf(rewardDetailBinding2 != null ? (TextInputEditText) rewardDetailBinding2.otpInput : null);
                ValidateOTPRequest validateOTPRequest = new ValidateOTPRequest();
                validateOTPRequest.setMobileNumber(AppUtils.formatMobileNumber(dialog.mobileNumber));
                validateOTPRequest.setOtp(otp);
                Context context = dialog.getContext();
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                LiveData data = BaseService.INSTANCE.genericAPICall(context, dialog.validateApi, validateOTPRequest);
                LifecycleOwner viewLifecycleOwner = dialog.getViewLifecycleOwner();
                OtpVerifyCallback resultCallback = new OtpVerifyCallback(context, dialog, otp);
                // Observing with the view lifecycle owner drops the response if the dialog's view
                // is destroyed first.
                data.observe(viewLifecycleOwner, new LambdaObserver(2, resultCallback));
            } else {
                AppUtils.showMessage(dialog.getString(R.string.enter_valid_otp));
            }
        } else {
            OtpFragmentKey otpFragmentKey2 = OtpVerificationDialog.otpVerifiedCallback;
            OtpFragmentKey otpFragmentKey3 = OtpVerificationDialog.otpVerifiedCallback;
            if (otpFragmentKey3 != null) {
                String string = dialog.getString(R.string.user_cancelled);
                otpFragmentKey3.onResult("", string, false);
            }
            dialog.dismiss();
        }
    }
}
