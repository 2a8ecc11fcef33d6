package mainthread

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** Resumes [coroutine] with [Unit] for the [token] handler context when run. */
internal class HandlerDispatchRunnable(
    coroutine: CancellableContinuation<Unit>,
    private val token: CoroutineDispatcher
) : Runnable {
    private val coroutine: CancellableContinuation<Unit> = coroutine

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun run() {
        // Runs on the handler's thread once posted, passing the token with Unit.
        with(coroutine) { token.resumeUndispatched(Unit) }
    }
}
