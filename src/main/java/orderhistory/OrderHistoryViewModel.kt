/*
 * Holds the order history screen's single filter and the two paged repositories that read it. init
 * sets the filter's date range once, then gives each repository its own PaginatedService. The
 * observers and the orders/coupons flows all pass this same filterRequest object, so a field
 * changed on it is seen by whichever stream is requested next.
 */
package orderhistory

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.repo.OrderHistoryRepo
import `in`.soltazo.partnerconnect.rest.paging_3.repo.RedemptionHistoryRepo
import `in`.soltazo.partnerconnect.rest.request.GenericFilterRequest
import rewards.DateHelperNames as n_2
import androidx.lifecycle.asFlow

class OrderHistoryViewModel : ViewModel() {
    var isLoading = false
    var hasMoreItems = false
    val filterRequest = GenericFilterRequest()
    val orderHistoryRepo: OrderHistoryRepo
    val redemptionHistoryRepo: RedemptionHistoryRepo
    var searchText: String? = null

    init {
        // startDate and endDate are each set once here, from the timeInMillis of two calendar
        // values; nothing in this class updates them later.
        filterRequest.startDate = n_2.y(n_2.z().timeInMillis)
        filterRequest.endDate = n_2.y(n_2.G().timeInMillis)
        orderHistoryRepo = OrderHistoryRepo(PaginatedService.create())
        redemptionHistoryRepo = RedemptionHistoryRepo(PaginatedService.create())
    }

    /** Paged orders of filterRequest, collected by the fragment. */
    val orders get() = orderHistoryRepo.getResultStream(filterRequest).asFlow()

    /** Paged coupon redemptions of filterRequest, collected by the fragment. */
    val coupons get() = redemptionHistoryRepo.getSearchResultStream(filterRequest).asFlow()

    /**
     * These read-only accessors return the same repository instances as orderHistoryRepo and
     * redemptionHistoryRepo; they do not make new ones.
     */
    val ordersSource: OrderHistoryRepo get() = orderHistoryRepo
    val couponsSource: RedemptionHistoryRepo get() = redemptionHistoryRepo


}
