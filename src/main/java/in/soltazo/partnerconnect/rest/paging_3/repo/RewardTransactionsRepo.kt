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
 * first, because updateRequest reads the lateinit factory it assigns.
 */
class RewardTransactionsRepo constructor(private val service: PaginatedService) {

    private lateinit var pagingSourceFactory: () -> RewardTransactionsPagingSource

    fun getResultStream(request: RewardTransactionsRequest): LiveData<PagingData<PelriRa>>{
        // Each source the Pager builds from this lambda starts from the request captured here.
        pagingSourceFactory = { RewardTransactionsPagingSource(request, service) }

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
     * Fails with UninitializedPropertyAccessException when called before getResultStream.
     */
    fun updateRequest(request: RewardTransactionsRequest){
        pagingSourceFactory().updateRequest(request)
        pagingSourceFactory().invalidate()
    }

    companion object{
        const val NETWORK_PAGE_SIZE = 10
    }

}
