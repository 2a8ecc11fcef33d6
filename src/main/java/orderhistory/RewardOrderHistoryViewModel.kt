/*
 * Holds the reward order history screen's paged repository and the request it pages with. The
 * request starts with the range from DateUtils.rangeStart to rangeEnd, both formatted from epoch
 * millis.
 */
package orderhistory

import androidx.lifecycle.ViewModel
import app.util.DateUtils
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.repo.RewardOrderHistoryRepo
import `in`.soltazo.partnerconnect.rest.request.order.PartnerOrdersRequest

class RewardOrderHistoryViewModel : ViewModel() {

    /**
     * The reward order request; its start and end dates are the shown range.
     */
    val dateRange = PartnerOrdersRequest()
    val repo = RewardOrderHistoryRepo(PaginatedService.create())

    /**
     * The dates are set once, when the view model is created, so a recreated view keeps whatever
     * range was last written into the request.
     */
    init {
        dateRange.startDate = DateUtils.formatMillis(DateUtils.rangeStart().timeInMillis)
        dateRange.endDate = DateUtils.formatMillis(DateUtils.rangeEnd().timeInMillis)
    }
}
