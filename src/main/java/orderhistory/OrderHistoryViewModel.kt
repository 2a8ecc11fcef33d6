package orderhistory

import androidx.activity.n_2
import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.repo.OrderHistoryRepo
import `in`.soltazo.partnerconnect.rest.paging_3.repo.RedemptionHistoryRepo
import `in`.soltazo.partnerconnect.rest.request.GenericFilterRequest

class OrderHistoryViewModel : ViewModel() {
    var isLoading = false
    var hasMoreItems = false
    /**
     * Shared by reference: observers read it on each call, so edits here reach the next request.
     */
    val filterRequest = GenericFilterRequest()
    val orderHistoryRepo: OrderHistoryRepo
    val redemptionHistoryRepo: RedemptionHistoryRepo
    var searchText: String? = null

    init {
        // Both dates are set once at creation and, like the view model, survive configuration
        // changes.
        filterRequest.startDate = n_2.y(n_2.z().timeInMillis)
        filterRequest.endDate = n_2.y(n_2.G().timeInMillis)
        orderHistoryRepo = OrderHistoryRepo(PaginatedService.create())
        redemptionHistoryRepo = RedemptionHistoryRepo(PaginatedService.create())
    }


}
