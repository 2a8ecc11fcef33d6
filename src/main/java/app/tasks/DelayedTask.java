/*
 * Deferred action picked by kind: kind 0 reports a failure code to a font callback, while any
 * other kind treats the target as the signup fragment and shows one countdown tick of the OTP
 * resend timer, resetting that timer when the count reaches zero.
 */
package app.tasks;

import android.widget.TextView;

import app.binding.SignupBinding;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * Arguments arrive as value, kind, target, not in field order.
     */
    public DelayedTask(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(value);
                return;
            default:
                SignupFragment fragment = (SignupFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SignupBinding binding = fragment.binding;
                // With no binding the text update is skipped, but a zero count still resets the
                // timer.
                TextView textView = binding != null ? binding.otpTimerText : null;
                if (textView != null) {
                    textView.setText(fragment.getString(R.string.request_new_otp_in_seconds, String.valueOf(value)));
                }
                if (value == 0) {
                    fragment.resetResendTimer();
                }
                return;
        }
    }
}
