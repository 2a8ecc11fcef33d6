package mainthread

import android.os.Handler

/** Removes [callback] from the dispatcher's handler when invoked. */
internal class HandlerCancelAction(
    private val handler: Handler,
    callback: HandlerDispatchRunnable
) : (Throwable?) -> Unit {
    private val callback: Runnable = callback

    /**
     * The cause is ignored. The pending callback is removed on any completion.
     */
    override fun invoke(cause: Throwable?) {
        handler.removeCallbacks(callback)
    }
}
