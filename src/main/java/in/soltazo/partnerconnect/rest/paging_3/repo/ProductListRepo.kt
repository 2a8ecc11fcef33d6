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
     * Assigned only in getAllProductsStream. updateRequest called earlier has no effect
     * on any pager.
     */
    private lateinit var pagingSourceFactory: () -> ProductPagingSource

    private lateinit var latestRequest: GetProductRequest

    @Volatile
    private var latestSource: ProductPagingSource? = null

    fun getAllProductsStream(
        request: GetProductRequest
    ): LiveData<PagingData<ProductResponse>> {
        // Uses the latest request and keeps the live source. A later call swaps in a new factory and a separate Pager.
        latestRequest = request
        pagingSourceFactory = {
            ProductPagingSource(latestRequest, service).also { latestSource = it }
        }

        val pager = Pager(
            PagingConfig(pageSize = 3),
            pagingSourceFactory = pagingSourceFactory
        )
        // The upstream flow stays active for 5 seconds with no observers, which lets a quick
        // resubscribe keep loaded pages.
        return pager.flow.asLiveData(timeoutInMs = 5000L, context = EmptyCoroutineContext,)
    }

    fun updateRequest(request: GetProductRequest) {
        latestRequest = request
        latestSource?.invalidate()
    }

    companion object {
        const val NETWORK_PAGE_SIZE = 10
    }
}
