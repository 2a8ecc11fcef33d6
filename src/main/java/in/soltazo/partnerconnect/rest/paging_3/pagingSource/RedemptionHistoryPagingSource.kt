/*
 * Feeds a partner's redemption history to Paging 3 by posting a GenericFilterRequest to
 * fetchRedeemHistory with pageNumber set to the requested page. It follows the same forward-only
 * scheme as the order history source, starting at page 1 and ending after a page of fewer than 10
 * items.
 */
package `in`.soltazo.partnerconnect.rest.paging_3.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.request.GenericFilterRequest
import `in`.soltazo.partnerconnect.rest.request.RedemptionItem

class RedemptionHistoryPagingSource(
    private var request: GenericFilterRequest,
    private val service: PaginatedService
) : PagingSource<Int, RedemptionItem>() {

    fun updateRequest(request: GenericFilterRequest) {
        this.request = request
    }

    override fun getRefreshKey(state: PagingState<Int, RedemptionItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RedemptionItem> {
        val page = params.key ?: 1

        request.pageNumber = page

        return try {
            val response = service.fetchRedeemHistory(request)

            // The error message is built from the server's text and its error code. When both are
            // null, the user sees "Something went wrong, please try again (UNKNOWN)".
            if (response.errorStatus) {
                return LoadResult.Error(
                    RuntimeException(
                        "${response.message ?: "Something went wrong, please try again"} " +
                                "(${response.errorResponse?.errorCode ?: "UNKNOWN"})"
                    )
                )
            }

            val orderList = response.t?.redemptionItems ?: ArrayList()

            LoadResult.Page(
                data = orderList,
                prevKey = null,
                nextKey = if (orderList.isNotEmpty() && orderList.size >= 10) page + 1 else null
            )
        } catch (e: Exception) {
            // Any exception, such as a network or parsing failure, is replaced by a fixed message,
            // and its cause is not kept in the result.
            LoadResult.Error(
                RuntimeException("Something went wrong, please try again")
            )
        }
    }
}
