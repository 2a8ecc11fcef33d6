package fonts;

import com.google.android.gms.internal.measurement.n0_2;

/**
 * Failure counterpart of TypefaceRunnable: passes the result code on, and does nothing when no
 * callback is set.
 */
public final class FontFailureRunnable implements Runnable
{
    public final n0_2 target;
    public final int resultCode;

    public FontFailureRunnable(n0_2 target, int resultCode)
    {
        this.target = target;
        this.resultCode = resultCode;
    }

    public void run()
    {
        d0.f_2.e_2 callback = ((e0.e_2.a_2) target).W0;
        if (callback != null)
            callback.c(resultCode);
    }
}
