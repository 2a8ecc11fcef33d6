package app.fonts;

import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

import fonts.k_2;

public final class FontResultDispatcher
{
    public final FontsContractCompat.FontRequestCallback target;
    public final Handler handler;

    /**
     * The target is the font request callback that both runnables take.
     */
    public FontResultDispatcher(FontsContractCompat.FontRequestCallback target, Handler handler)
    {
        this.target = target;
        this.handler = handler;
    }

    /**
     * Both outcomes are posted rather than called directly, so the callback always runs on the
     * handler's thread.
     */
    public final void postResult(k_2.a_2 result)
    {
        final int resultCode = result.b;
        // A result code of 0 means the typeface was loaded
        boolean isSuccess = (resultCode == 0);
        if (isSuccess) handler.post(new TypefaceRunnable(target, result.a));
        else handler.post(new FontFailureRunnable(target, resultCode));
    }
}
