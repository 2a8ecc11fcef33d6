package app.ui.haptics;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import q.h_2;

public final class TypefaceCache {

    public static final h_2<String, Typeface> typefaceMap = new h_2<>();

    public static Typeface getRobotoMedium(@NonNull final Context context) {
        // Holding the map's lock across check and put means the font is loaded at most once.
        synchronized (typefaceMap) {
            if (!typefaceMap.containsKey("Roboto-Medium")) {
                // Reads assets/fonts/Roboto-Medium.ttf, using the assets of whichever context
                // calls first.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                        String.format("fonts/%s.ttf", "Roboto-Medium"));
                typefaceMap.put("Roboto-Medium", typeface);
                return typeface;
            }

            return typefaceMap.getOrDefault("Roboto-Medium", null);
        }
    }
}
