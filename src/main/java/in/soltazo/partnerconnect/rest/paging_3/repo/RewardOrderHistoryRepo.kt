package `in`.soltazo.partnerconnect.rest.paging_3.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.pagingSource.RewardOrderHistoryPagingSource
import `in`.soltazo.partnerconnect.rest.request.order.PartnerOrdersRequest
import `in`.soltazo.partnerconnect.rest.response.reward.history.RewardOrderHistoryItem

/**
 * Builds reward order history pages from a PartnerOrdersRequest. getResultStream must run before
 * updateRequest, because the lateinit factory is only assigned there.
 */
class RewardOrderHistoryRepo constructor(private val service: PaginatedService) {

    private lateinit var pagingSourceFactory: () -> RewardOrderHistoryPagingSource

    fun getResultStream(request: PartnerOrdersRequest): LiveData<PagingData<RewardOrderHistoryItem>>{
        // The lambda captures this request. Every source the Pager creates from the factory starts
        // from it.
        pagingSourceFactory = { RewardOrderHistoryPagingSource(request, service) }

        // pageSize is the number of items the Pager asks for per load.
        return Pager(
            PagingConfig(
                pageSize = 2
            ),
            pagingSourceFactory = pagingSourceFactory
        )
            .flow
            .asLiveData()
    }

    /**
     * Throws UninitializedPropertyAccessException if getResultStream has not yet assigned the
     * factory.
     */
    fun updateRequest(request: PartnerOrdersRequest){
        pagingSourceFactory().updateRequest(request)
        pagingSourceFactory().invalidate()
    }

    companion object{
        const val NETWORK_PAGE_SIZE = 10
    }

}
