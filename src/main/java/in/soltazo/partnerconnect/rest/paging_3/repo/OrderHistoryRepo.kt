/*
 * Serves order history as LiveData of paged data and lets the filter change without building a new
 * stream. getResultStream stores the request and installs a factory that builds each paging source
 * from the current request and remembers it. It then wraps a Pager's flow in LiveData.
 * updateRequest replaces the request and invalidates the remembered source, so the pager calls the
 * factory again and reloads with the new filter. Only after getResultStream has run does
 * updateRequest cause a reload.
 */
package `in`.soltazo.partnerconnect.rest.paging_3.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.pagingSource.OrderHistoryPagingSource
import `in`.soltazo.partnerconnect.rest.request.GenericFilterRequest
import `in`.soltazo.partnerconnect.rest.response.order.OrderItem
import kotlin.coroutines.EmptyCoroutineContext

class OrderHistoryRepo(private val service: PaginatedService) {

    /**
     * Set only by getResultStream. Calling updateRequest before it only stores
     * the request.
     */
    private lateinit var pagingSourceFactory: () -> OrderHistoryPagingSource

    private lateinit var currentRequest: GenericFilterRequest

    @Volatile
    private var currentSource: OrderHistoryPagingSource? = null

    fun getResultStream(request: GenericFilterRequest): LiveData<PagingData<OrderItem>> {
        // The lambda reads the current request. Each call replaces the factory and builds a new
        // Pager.
        currentRequest = request
        // The lambda reads the field when it runs, not the request it was created with, so sources
        // built after updateRequest use the new filter.
        pagingSourceFactory = {
            OrderHistoryPagingSource(currentRequest, service).also { currentSource = it }
        }

        val pager = Pager(
            PagingConfig(pageSize = 2),
            pagingSourceFactory = pagingSourceFactory
        )
        // Collection continues for 5 seconds after the last observer leaves, so a quick
        // configuration change does not restart paging.
        return pager.flow.asLiveData(
            timeoutInMs = 5000L,
            context = EmptyCoroutineContext,
        )
    }

    fun updateRequest(request: GenericFilterRequest) {
        currentRequest = request
        // Invalidation makes the Pager call the factory again; with no source yet, nothing
        // reloads.
        currentSource?.invalidate()
    }

    companion object {
        const val NETWORK_PAGE_SIZE = 10
    }
}
