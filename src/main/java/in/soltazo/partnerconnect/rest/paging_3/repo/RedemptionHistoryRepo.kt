/*
 * Exposes redemption history as LiveData of paged data whose filter can be swapped in place.
 * getSearchResultStream records the request and sets a factory that creates each paging source
 * from the latest request and keeps a reference to it. It then hands that factory to a Pager.
 * updateRequest stores a new filter and invalidates the kept source, so the Pager builds a fresh
 * one that reads the new filter. getSearchResultStream must run first for the factory to exist.
 */
package `in`.soltazo.partnerconnect.rest.paging_3.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.pagingSource.RedemptionHistoryPagingSource
import `in`.soltazo.partnerconnect.rest.request.GenericFilterRequest
import `in`.soltazo.partnerconnect.rest.request.RedemptionItem
import kotlin.coroutines.EmptyCoroutineContext

class RedemptionHistoryRepo(private val service: PaginatedService) {

    /**
     * Only getSearchResultStream assigns this. updateRequest before that only records
     * the request.
     */
    private lateinit var pagingSourceFactory: () -> RedemptionHistoryPagingSource

    /**
     * The factory reads this lateinit field, so getSearchResultStream sets it before the Pager can
     * call the factory.
     */
    private lateinit var currentRequest: GenericFilterRequest

    private var currentSource: RedemptionHistoryPagingSource? = null

    fun getSearchResultStream(request: GenericFilterRequest): LiveData<PagingData<RedemptionItem>> {
        // Each call records its request and replaces the factory; each new source uses the latest request.
        currentRequest = request
        // Each source built is remembered, so a later updateRequest invalidates the one that is
        // live.
        pagingSourceFactory = {
            RedemptionHistoryPagingSource(currentRequest, service).also { currentSource = it }
        }

        val pager = Pager(
            PagingConfig(pageSize = 3),
            pagingSourceFactory = pagingSourceFactory
        )
        // The 5-second timeout keeps paging alive across short gaps in observers.
        return pager.flow.asLiveData(
            timeoutInMs = 5000L,
            context = EmptyCoroutineContext,
        )
    }

    fun updateRequest(request: GenericFilterRequest) {
        currentRequest = request
        // When no source has been built yet, only the request is stored.
        currentSource?.invalidate()
    }

    companion object {
        const val NETWORK_PAGE_SIZE = 10
    }
}
