/*
 * Loads a partner's reward order history one page at a time for Paging 3. It asks PaginatedService
 * for the requested page and turns the reply into a page or an error. The request object is shared
 * state: load writes the page number into it before each call, and updateRequest swaps it out.
 * Paging only moves forward, and a short page ends the list.
 */
package `in`.soltazo.partnerconnect.rest.paging_3.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.request.order.PartnerOrdersRequest
import `in`.soltazo.partnerconnect.rest.response.reward.history.RewardOrderHistoryItem

class RewardOrderHistoryPagingSource(
    private var request: PartnerOrdersRequest,
    private val service: PaginatedService
) : PagingSource<Int, RewardOrderHistoryItem>() {

    /**
     * Returning null makes every refresh start again from page 1, not near the last item shown.
     */
    override fun getRefreshKey(state: PagingState<Int, RewardOrderHistoryItem>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RewardOrderHistoryItem> {
        // The first load carries no key, so it asks for page 1.
        val pageNumber = params.key ?: 1
        request.pageNumber = pageNumber
        return try {
            val response = service.getPartnerRewardOrders(request)
            if (response.errorStatus) {
                LoadResult.Error(
                    RuntimeException(
                        "${
                            response.message ?: "Something went wrong, please try again"
                        } (${response.errorResponse?.errorCode ?: "UNKNOWN"})"
                    )
                )
            } else {
                val listData = response.t?.partnerOrders ?: ArrayList()
                // A page of 10 items on page 3 gives nextKey 4, while 7 items gives null and
                // paging stops.
                LoadResult.Page(
                    data = listData,
                    prevKey = null, // Only paging forward.
                    nextKey = if (listData.isEmpty() || listData.size < 10) null else pageNumber + 1
                )
            }
        } catch (e: Exception) {
            // Any thrown exception, such as a network failure, becomes the same generic error, and
            // its cause is not passed on.
            LoadResult.Error(RuntimeException("Something went wrong, please try again"))
        }
    }

    /**
     * No reload is triggered here; the next load writes its page number into this new request.
     */
    fun updateRequest(request: PartnerOrdersRequest) {
        this.request = request
    }
}
