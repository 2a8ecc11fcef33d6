/*
 * Holds haptic feedback state for an activity; its observer rewrites hapticEnabled whenever the
 * system haptic setting changes.
 */
package app.ui.haptics;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;

public final class HapticFeedbackHelper {

    @NonNull
    public final HapticSettingObserver observer;

    @NonNull
    public final Context context;

    /**
     * Stays false until HapticSettingObserver.onChange runs on the main thread.
     */
    public boolean hapticEnabled;
    public Vibrator vibrator;

    public long lastVibrationTime;

    public HapticFeedbackHelper(@NonNull final Activity activity) {
        this.context = activity;
        this.observer = new HapticSettingObserver(this);
    }
}
