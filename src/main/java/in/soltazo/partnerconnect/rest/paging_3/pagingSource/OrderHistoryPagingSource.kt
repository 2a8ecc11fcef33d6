/*
 * Feeds a partner's order history to Paging 3 by posting a GenericFilterRequest to
 * getPartnerOrders with pageNumber set to the requested page. Loading starts at page 1, runs only
 * forward, and ends after a page of fewer than 10 orders. Errors flagged in the response and any
 * thrown exception both end as LoadResult.Error.
 */
package `in`.soltazo.partnerconnect.rest.paging_3.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.request.GenericFilterRequest
import `in`.soltazo.partnerconnect.rest.response.order.OrderItem

class OrderHistoryPagingSource(
    private var request: GenericFilterRequest,
    private val service: PaginatedService
) : PagingSource<Int, OrderItem>() {

    /**
     * Replaces the filter for later load calls only. Nothing here invalidates the source, so pages
     * already loaded keep results from the old filter.
     */
    fun updateRequest(request: GenericFilterRequest) {
        this.request = request
    }

    override fun getRefreshKey(state: PagingState<Int, OrderItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderItem> {
        val page = params.key ?: 1

        // Mutates the request object itself, so the instance passed to the constructor or to
        // updateRequest ends up holding the last loaded page number.
        request.pageNumber = page

        return try {
            val response = service.getPartnerOrders(request)

            if (response.errorStatus) {
                return LoadResult.Error(
                    RuntimeException(
                        "${response.message ?: "Something went wrong, please try again"} " +
                                "(${response.errorResponse?.errorCode ?: "UNKNOWN"})"
                    )
                )
            }

            val orderList = response.t?.partnerOrders ?: ArrayList()

            LoadResult.Page(
                data = orderList,
                prevKey = null,
                nextKey = if (orderList.isNotEmpty() && orderList.size >= 10) page + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(
                RuntimeException("Something went wrong, please try again")
            )
        }
    }
}
