package app.ui.haptics;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;

public final class HapticSettingObserver extends ContentObserver {

    public final HapticFeedbackHelper helper;

    public HapticSettingObserver(@NonNull final HapticFeedbackHelper helper) {
        // A main-looper Handler means onChange is delivered on the main thread, where the flag is read.
        super(new Handler(Looper.getMainLooper()));
        this.helper = helper;
    }

    // Re-reads the system haptic feedback setting whenever it changes.
    @Override
    public void onChange(final boolean selfChange) {
        // A missing setting reads as 0, so haptics count as disabled.
        helper.hapticEnabled = Settings.System.getInt(helper.context.getContentResolver(),
                "haptic_feedback_enabled", 0) == 1;
    }
}
