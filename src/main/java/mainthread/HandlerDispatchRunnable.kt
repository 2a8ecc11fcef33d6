package mainthread

import mf.g_2
import mf.h_2

/** Resumes [coroutine] with [Unit] for the [token] handler context when run. */
internal class HandlerDispatchRunnable(
    coroutine: h_2,
    private val token: HandlerContext
) : Runnable {
    private val coroutine: g_2 = coroutine

    override fun run() {
        // Runs on the handler's thread once posted, passing the token with Unit.
        coroutine.m(token, Unit)
    }
}
