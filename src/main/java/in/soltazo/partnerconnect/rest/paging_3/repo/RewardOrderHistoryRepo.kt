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
 * updateRequest, because it sets the request that the factory starts from.
 */
class RewardOrderHistoryRepo constructor(private val service: PaginatedService) {

    private lateinit var pagingSourceFactory: () -> RewardOrderHistoryPagingSource

    private lateinit var currentRequest: PartnerOrdersRequest

    private var currentSource: RewardOrderHistoryPagingSource? = null

    fun getResultStream(request: PartnerOrdersRequest): LiveData<PagingData<RewardOrderHistoryItem>>{
        // Every source the Pager creates from the factory starts from the latest request and is
        // kept as the current source.
        currentRequest = request
        pagingSourceFactory = {
            RewardOrderHistoryPagingSource(currentRequest, service).also { currentSource = it }
        }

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
     * Has no effect on a stream that getResultStream returns later, since that call sets its own
     * request.
     */
    fun updateRequest(request: PartnerOrdersRequest){
        currentRequest = request
        currentSource?.invalidate()
    }

    companion object{
        const val NETWORK_PAGE_SIZE = 10
    }

}
