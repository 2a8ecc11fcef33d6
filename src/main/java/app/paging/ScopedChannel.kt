package app.paging

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [CoroutineScope] that forwards sends and closing to a [SendChannel] and can wait
 * until the scope's job completes.
 */
class ScopedChannel<T>(
    scope: CoroutineScope,
    channel: SendChannel<T>
) : SendChannel<T> by channel, CoroutineScope by scope {
    suspend fun awaitClose(block: () -> Unit) {
        // Suspends until the scope's job completes; block runs in every case.
        try {
            // error throws IllegalStateException when the context has no Job.
            val job = coroutineContext[Job] ?: error(
                    "Internal error, context should have a job."
                )
            // Resumes when the job ends normally, by failure or by cancellation; cancelling the
            // waiter also ends the wait.
            suspendCancellableCoroutine<Unit> { cont ->
                job.invokeOnCompletion {
                    cont.resume(Unit)
                }
            }
        } finally {
            block()
        }
    }
}
