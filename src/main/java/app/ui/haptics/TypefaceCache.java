/*
 * Loads the Roboto-Medium font from the app's assets once and reuses it on later calls.
 */
package app.ui.haptics;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import androidx.collection.SimpleArrayMap;

public final class TypefaceCache {

    public static final SimpleArrayMap<String, Typeface> typefaceMap = new SimpleArrayMap<>();

    public static Typeface getRobotoMedium(@NonNull final Context context) {
        // Locking the map makes concurrent first calls create the typeface only once. The file
        // read is fonts/Roboto-Medium.ttf.
        synchronized (typefaceMap) {
            if (!typefaceMap.containsKey("Roboto-Medium")) {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                        String.format("fonts/%s.ttf", "Roboto-Medium"));
                typefaceMap.put("Roboto-Medium", typeface);
                return typeface;
            }

            return typefaceMap.getOrDefault("Roboto-Medium", null);
        }
    }
}
