package fonts;

import android.graphics.Typeface;

import com.google.android.gms.internal.measurement.n0_2;

/**
 * Delivers a loaded typeface. The target must be an e0.e_2.a_2 or the cast throws, and nothing
 * happens when no callback is set.
 */
public final class TypefaceRunnable implements Runnable
{
    public final n0_2 target;
    public final Typeface typeface;

    public TypefaceRunnable(n0_2 target, Typeface typeface)
    {
        this.target = target;
        this.typeface = typeface;
    }

    @Override
    public void run()
    {
        d0.f_2.e_2 callback = ((e0.e_2.a_2) target).W0;
        if (callback != null)
            callback.d(typeface);
    }
}
