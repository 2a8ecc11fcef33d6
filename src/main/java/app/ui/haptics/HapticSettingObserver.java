package app.ui.haptics;

import android.database.ContentObserver;
import android.provider.Settings;

import androidx.annotation.NonNull;

public final class HapticSettingObserver extends ContentObserver {

    public final HapticFeedbackHelper helper;

    public HapticSettingObserver(@NonNull final HapticFeedbackHelper helper) {
        // A null Handler means onChange is delivered on a binder thread, not the main thread.
        super(null);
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
