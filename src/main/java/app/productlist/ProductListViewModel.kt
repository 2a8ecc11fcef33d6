/*
 * Holds the product list's repository and one shared request object that the fetch and filter
 * listeners change between loads. The request starts with empty search text and an empty filter
 * list. sortParam maps a sort option to a column or a direction: option 3 gives "price" and
 * "desc", options -1 and 1 give "disp_name" descending, and any unlisted option, such as 0, gives
 * "disp_name" ascending.
 */
package app.productlist

import app.cart.DaoHolder
import app.cart.OrderDao
import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.repo.ProductListRepo
import `in`.soltazo.partnerconnect.rest.request.GetProductRequest

class ProductListViewModel : ViewModel() {

    val repo: ProductListRepo
    val request: GetProductRequest
    var liveData: DaoHolder<OrderDao>? = null

    init {
        // The repository and request are created once per view model, so they last as long as it
        // does, including across configuration changes.
        repo = ProductListRepo(PaginatedService.create())
        request = GetProductRequest().apply {
            searchText = ""
            setFilterByValue(ArrayList())
        }
    }

    companion object {
        // Returns the sort column when isField is set, otherwise the sort direction.
        @JvmStatic
        fun sortParam(option: Int, isField: Boolean): String {
            when (option) {
                -1, 1 -> {
                    return if (isField) "disp_name" else "desc"
                }
                2 -> {
                    return if (isField) "price" else "asc"
                }
                3 -> {
                    return if (isField) "price" else "desc"
                }
                4 -> {
                    return if (isField) "offer_price" else "asc"
                }
                5 -> {
                    return if (isField) "offer_price" else "desc"
                }
                else -> {
                    return if (isField) "disp_name" else "asc"
                }
            }
        }
    }
}
