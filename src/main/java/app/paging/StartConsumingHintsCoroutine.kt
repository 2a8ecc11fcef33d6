package app.paging

import com.google.android.gms.internal.measurement.n0_2
import kotlinx.coroutines.sync.withLock

class StartConsumingHintsCoroutine(private val pageFetcher: PageFetcherSnapshot<Any, Any>) {
    /**
     * Builds the prepend hint flow while holding the state lock, then collects it.
     */
    suspend fun run() {
        val holder = pageFetcher.stateHolder
        (holder.lock.withLock {
            val state = holder.state
            val source = n0_2.o(state.prependChannel)
            kotlinx.coroutines.flow.h_2(PrependStartAction(state, null), source)
        })
            .also { pageFetcher.collectHints(it, LoadType.PREPEND) }

    }
}
