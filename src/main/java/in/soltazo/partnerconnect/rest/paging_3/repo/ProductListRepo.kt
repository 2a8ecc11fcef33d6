package `in`.soltazo.partnerconnect.rest.paging_3.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.pagingSource.ProductPagingSource
import `in`.soltazo.partnerconnect.rest.request.GetProductRequest
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse
import kotlin.coroutines.EmptyCoroutineContext

class ProductListRepo(
    private val service: PaginatedService
) {

    /**
     * Assigned only in getAllProductsStream. updateRequest called earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagingSourceFactory: () -> ProductPagingSource

    fun getAllProductsStream(
        request: GetProductRequest
    ): LiveData<PagingData<ProductResponse>> {
        // Captures this call's request. A later call swaps in a new factory and a separate Pager.
        pagingSourceFactory = { ProductPagingSource(request, service) }

        val pager = Pager(
            PagingConfig(pageSize = 3),
            pagingSourceFactory = pagingSourceFactory
        )
        // The upstream flow stays active for 5 seconds with no observers, which lets a quick
        // resubscribe keep loaded pages.
        return pager.flow.asLiveData(timeoutInMs = 5000L, context = EmptyCoroutineContext,)
    }

    fun updateRequest(request: GetProductRequest) {
        pagingSourceFactory.invoke().updateRequest(request)
        pagingSourceFactory.invoke().invalidate()
    }

    companion object {
        const val NETWORK_PAGE_SIZE = 10
    }
}
