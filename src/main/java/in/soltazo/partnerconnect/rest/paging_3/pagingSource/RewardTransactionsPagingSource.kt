/*
 * Pages through reward transactions for Paging 3 by asking PaginatedService for each page and
 * wrapping the reply as a page or an error. Each load first stamps its page number onto the shared
 * request object, and updateRequest can replace that object before the next load. Only forward
 * keys are produced, and any page under 10 items stops further loading.
 */
package `in`.soltazo.partnerconnect.rest.paging_3.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.request.reward.transactions.RewardTransactionsRequest
import `in`.soltazo.partnerconnect.rest.response.reward.transaction.PelriRa

class RewardTransactionsPagingSource(
    private var request: RewardTransactionsRequest,
    private val service: PaginatedService
) : PagingSource<Int, PelriRa>() {

    /**
     * With no refresh key, an invalidation reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, PelriRa>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PelriRa> {
        val pageNumber = params.key ?: 1
        // This mutates the request held by the caller too, if the caller kept a reference.
        request.pageNumber = pageNumber
        return try {
            val response = service.getRewardTransactions(request)
            // A server-reported failure becomes an error such as "Timeout (E42)", or uses a
            // default message and "UNKNOWN" when a part is missing.
            if (response.errorStatus) {
                LoadResult.Error(
                    RuntimeException(
                        "${
                            response.message ?: "Something went wrong, please try again"
                        } (${response.errorResponse?.errorCode ?: "UNKNOWN"})"
                    )
                )
            } else {
                // A null body or list gives an empty page, which also ends paging.
                val listData = response.t?.rewardTransactions ?: ArrayList()
                LoadResult.Page(
                    data = listData,
                    prevKey = null, // Only paging forward.
                    nextKey = if (listData.isEmpty() || listData.size < 10) null else pageNumber + 1
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(RuntimeException("Something went wrong, please try again"))
        }
    }

    fun updateRequest(request: RewardTransactionsRequest) {
        this.request = request
    }
}
