package `in`.soltazo.partnerconnect.rest.paging_3.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.pagingSource.RewardTransactionsPagingSource
import `in`.soltazo.partnerconnect.rest.request.reward.transactions.RewardTransactionsRequest
import `in`.soltazo.partnerconnect.rest.response.reward.transaction.PelriRa

/**
 * Builds reward transaction pages from a RewardTransactionsRequest. getResultStream must be called
 * first, because it assigns the factory and the request that updateRequest replaces.
 */
class RewardTransactionsRepo constructor(private val service: PaginatedService) {

    private lateinit var pagingSourceFactory: () -> RewardTransactionsPagingSource

    private lateinit var currentRequest: RewardTransactionsRequest

    private var currentSource: RewardTransactionsPagingSource? = null

    fun getResultStream(request: RewardTransactionsRequest): LiveData<PagingData<PelriRa>>{
        // Each source the Pager builds from this lambda starts from the latest request.
        currentRequest = request
        pagingSourceFactory = { RewardTransactionsPagingSource(currentRequest, service).also { currentSource = it } }

        // The Pager requests pageSize items per load and produces a new stream on every call.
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
     * Replaces the request and invalidates the source the Pager is currently loading from.
     */
    fun updateRequest(request: RewardTransactionsRequest){
        currentRequest = request
        currentSource?.invalidate()
    }

    companion object{
        const val NETWORK_PAGE_SIZE = 10
    }

}
