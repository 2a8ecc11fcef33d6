/*
 * Feeds the partner reward catalogue to Paging 3 by posting a PageNumberRequest to
 * getPartnerRewardCatalogue. Unlike the other sources, it takes no filter from outside: it builds
 * its own request, and load only changes the page number. Paging starts at 1, runs forward, and
 * ends after a page of fewer than 10 items.
 */
package `in`.soltazo.partnerconnect.rest.paging_3.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.request.PageNumberRequest
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem

class RewardCataloguePagingSource(
    private val service: PaginatedService
) : PagingSource<Int, RewardProductItem>() {

    /**
     * This request belongs to this source alone and is reused across loads, so each call
     * overwrites pageNumber before the request is sent.
     */
    private var request = PageNumberRequest()

    override fun getRefreshKey(state: PagingState<Int, RewardProductItem>): Int? = null

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, RewardProductItem> {

        val page = params.key ?: 1
        request.pageNumber = page

        return try {
            val response = service.getPartnerRewardCatalogue(request)

            // A response flagged as an error yields LoadResult.Error carrying the server message
            // and error code, and no page is added.
            if (response.errorStatus) {
                return LoadResult.Error(
                    RuntimeException(
                        "${response.message ?: "Something went wrong, please try again"} " +
                                "(${response.errorResponse?.errorCode ?: "UNKNOWN"})"
                    )
                )
            }
            val productList = response.t?.partnerRewardProductItems ?: ArrayList()
            LoadResult.Page(
                data = productList,
                prevKey = null,
                nextKey = if (productList.isNotEmpty() && productList.size >= 10) page + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(RuntimeException("Something went wrong, please try again"))
        }
    }
}
