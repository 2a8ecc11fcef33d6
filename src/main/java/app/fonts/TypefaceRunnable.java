package app.fonts;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

/**
 * Delivers a loaded typeface. The target must be an e0.e_2.a_2 or the cast throws, and nothing
 * happens when no callback is set.
 */
public final class TypefaceRunnable implements Runnable
{
    public final FontsContractCompat.FontRequestCallback target;
    public final Typeface typeface;

    public TypefaceRunnable(FontsContractCompat.FontRequestCallback target, Typeface typeface)
    {
        this.target = target;
        this.typeface = typeface;
    }

    @Override
    public void run()
    {
        // The request callback forwards the typeface to the font callback it wraps.
        target.onTypefaceRetrieved(typeface);
    }
}
