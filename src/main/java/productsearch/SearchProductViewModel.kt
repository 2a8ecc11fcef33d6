package productsearch

import androidx.lifecycle.ViewModel
import app.cart.DaoHolder
import app.cart.OrderDao
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.repo.ProductListRepo
import `in`.soltazo.partnerconnect.rest.request.GetProductRequest

/**
 * State of the product search screen: the paged repository, the one request it keeps changing
 * (search text) and the holder of the order DAO for the cart badge.
 */
class SearchProductViewModel : ViewModel() {
    var orders: DaoHolder<OrderDao>? = null
    val repository: ProductListRepo = ProductListRepo(PaginatedService.create())
    val productRequest: GetProductRequest = GetProductRequest().apply {
        searchText = ""
        setFilterByValue(ArrayList())
    }
}
