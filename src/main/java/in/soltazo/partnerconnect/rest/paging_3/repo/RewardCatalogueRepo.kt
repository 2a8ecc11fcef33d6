/*
 * Provides the reward catalogue as LiveData of paged data. The catalogue needs no request, so each
 * paging source is built from the service alone. There is no updateRequest here; changing what
 * loads means calling getResultStream again.
 */
package `in`.soltazo.partnerconnect.rest.paging_3.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.pagingSource.RewardCataloguePagingSource
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem
import kotlin.coroutines.EmptyCoroutineContext

class RewardCatalogueRepo(
    private val service: PaginatedService
) {

    private lateinit var pagingSourceFactory: () -> RewardCataloguePagingSource

    fun getResultStream(): LiveData<PagingData<RewardProductItem>> {
        // Each call replaces the factory and creates a separate Pager, so a stream already
        // returned keeps the Pager it was built with.
        pagingSourceFactory = { RewardCataloguePagingSource(service) }

        val pager = Pager(
            PagingConfig(pageSize = 2),
            pagingSourceFactory = pagingSourceFactory
        )
        // Collection continues for 5 seconds after the last observer leaves before the flow stops.
        return pager.flow.asLiveData(timeoutInMs = 5000L, context = EmptyCoroutineContext,)
    }

    companion object {
        const val NETWORK_PAGE_SIZE = 10
    }
}
