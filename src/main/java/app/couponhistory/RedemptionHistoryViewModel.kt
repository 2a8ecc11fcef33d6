/*
 * Holds the redemption history filter values and the repository that pages results for them.
 */
package app.couponhistory

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.repo.RedemptionHistoryRepo
import rewards.DateHelperNames as n_2

public class RedemptionHistoryViewModel : ViewModel() {
    var startDate: String = ""
    var endDate: String = ""
    /**
     * This is a val set to "", so requests built from it always carry empty search text.
     */
    val searchText: String = ""
    lateinit var repository: RedemptionHistoryRepo

    init {
        startDate = n_2.y(n_2.z().timeInMillis)
        endDate = n_2.y(n_2.G().timeInMillis)
        // Because it is assigned in init, the lateinit repository is always set once construction
        // ends.
        repository = RedemptionHistoryRepo(PaginatedService.create())
    }
}
