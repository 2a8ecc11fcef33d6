package mainthread

/** Removes [callback] from the handler context's handler when invoked. */
internal class HandlerCancelAction(
    private val handler: HandlerContext,
    callback: HandlerDispatchRunnable
) : (Throwable?) -> Unit {
    private val callback: Runnable = callback

    /**
     * The cause is ignored. The pending callback is removed on any completion.
     */
    override fun invoke(cause: Throwable?) {
        handler.handler.removeCallbacks(callback)
    }
}
