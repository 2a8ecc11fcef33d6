package app.fonts;

import androidx.core.provider.FontsContractCompat;

/**
 * Failure counterpart of TypefaceRunnable: passes the result code on, and does nothing when no
 * callback is set.
 */
public final class FontFailureRunnable implements Runnable
{
    public final FontsContractCompat.FontRequestCallback target;
    public final int resultCode;

    public FontFailureRunnable(FontsContractCompat.FontRequestCallback target, int resultCode)
    {
        this.target = target;
        this.resultCode = resultCode;
    }

    public void run()
    {
        // The request callback forwards the failure to the font callback it wraps.
        target.onTypefaceRequestFailed(resultCode);
    }
}
