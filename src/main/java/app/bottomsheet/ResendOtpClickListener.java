/*
 * Handles two buttons of the OTP dialog, chosen by mode. Any non-zero mode requests a new OTP, but
 * only while the dialog's canResend flag is set. Mode 0 cancels: it reports an empty OTP, the
 * user-cancelled message and false to the static otpVerifiedCallback when one is set. It then
 * dismisses the dialog whether or not a callback exists.
 */
package app.bottomsheet;

import android.view.View;

import app.callbacks.OtpFragmentKey;

import in.soltazo.partnerconnect.eaglecoats.R;

public final class ResendOtpClickListener implements View.OnClickListener {
    public final int mode;
    public final OtpVerificationDialog dialog;

    public ResendOtpClickListener(OtpVerificationDialog otpVerificationDialog, int i) {
        this.mode = i;
        this.dialog = otpVerificationDialog;
    }

    @Override
    public final void onClick(View view) {
        OtpVerificationDialog dialog = this.dialog;
        if (this.mode != 0) {
            OtpFragmentKey otpFragmentKey = OtpVerificationDialog.otpVerifiedCallback;
            if (dialog.canResend) {
                dialog.sendOtp();
            }
            return;
        }
        OtpFragmentKey otpFragmentKey2 = OtpVerificationDialog.otpVerifiedCallback;
        OtpFragmentKey otpFragmentKey3 = OtpVerificationDialog.otpVerifiedCallback;
        if (otpFragmentKey3 != null) {
            String string = dialog.getString(R.string.user_cancelled);
            otpFragmentKey3.onResult("", string, false);
        }
        dialog.dismiss();
    }
}
