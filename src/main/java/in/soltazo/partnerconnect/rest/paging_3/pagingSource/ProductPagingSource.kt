/*
 * Feeds product search results to Paging 3 by posting a GetProductRequest to getAllProducts with
 * pageNumber set to the requested page. A request with neither a category nor search text becomes
 * an error before any network call. Otherwise it pages forward from 1 like the other sources and
 * stops after a short page.
 */
package `in`.soltazo.partnerconnect.rest.paging_3.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.request.GetProductRequest
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse

class ProductPagingSource(
    private var request: GetProductRequest,
    private val service: PaginatedService
) : PagingSource<Int, ProductResponse>() {

    fun updateRequest(request: GetProductRequest) {
        this.request = request
    }

    override fun getRefreshKey(state: PagingState<Int, ProductResponse>): Int? = null


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductResponse> {
        val page = params.key ?: 1

        request.pageNumber = page

        // Both conditions must hold. With categoryId 0 and an empty searchText, the prompt message
        // is returned as an error. With categoryId 5 and empty text, or with 0 and text "abc", the
        // request goes to the server.
        if (request.categoryId == 0 && request.searchText.isEmpty()) {
            return LoadResult.Error(RuntimeException("Search product by name, sku id"))
        }

        return try {
            val response = service.getAllProducts(request)

            if (response.errorStatus) {
                return LoadResult.Error(
                    RuntimeException(
                        "${response.message ?: "Something went wrong, please try again"} " +
                                "(${response.errorResponse?.errorCode ?: "UNKNOWN"})"
                    )
                )
            }

            val orderList = response.t?.productResponseList ?: ArrayList()

            // If page 3 brings 10 or more items, nextKey is 4. If it brings 7 items, or none,
            // nextKey is null and Paging stops appending.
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
