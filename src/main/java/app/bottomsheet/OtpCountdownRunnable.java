/*
 * Shows one tick of the OTP resend countdown: it writes the remaining seconds into the dialog's
 * countdown text and calls resetTimer when the count reaches zero. The text is set only while the
 * dialog has a binding and is added, because getString needs an attached fragment. resetTimer runs
 * at zero even when the text cannot be updated.
 */
package app.bottomsheet;

import android.widget.TextView;

import app.binding.RewardDetailBinding;

import in.soltazo.partnerconnect.eaglecoats.R;

public final class OtpCountdownRunnable implements Runnable {
    public final OtpVerificationDialog fragment;
    public final int seconds;

    public OtpCountdownRunnable(OtpVerificationDialog otpVerificationDialog, int seconds) {
        this.fragment = otpVerificationDialog;
        this.seconds = seconds;
    }

    @Override
    public final void run() {
        OtpVerificationDialog otpVerificationDialog = this.fragment;
        RewardDetailBinding rewardDetailBinding = otpVerificationDialog.binding;
        TextView textView;
        if (rewardDetailBinding != null) {
            textView = rewardDetailBinding.countdownText;
        } else {
            textView = null;
        }
        int seconds = this.seconds;
        if (textView != null && otpVerificationDialog.isAdded()) {
            textView.setText(otpVerificationDialog.getString(R.string.request_new_otp_in_seconds, String.valueOf(seconds)));
        }
        if (seconds == 0) {
            otpVerificationDialog.resetTimer();
        }
    }
}
