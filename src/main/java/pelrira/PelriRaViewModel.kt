/*
 * Holds the reward-transactions request and its paged repository for PelriRaFragment. The
 * request's date range is set once, when the view model is created.
 */
package pelrira

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.repo.RewardTransactionsRepo
import `in`.soltazo.partnerconnect.rest.request.reward.transactions.RewardTransactionsRequest
import rewards.DateHelperNames as n_2

class PelriRaViewModel : ViewModel() {
    val request = RewardTransactionsRequest()
    val repo = RewardTransactionsRepo(
        PaginatedService.create()
    )

    init {
        // The dates are set only here, so any result stream built from request uses them unless a
        // caller changes them.
        request.startDate = n_2.y(n_2.z().timeInMillis)
        request.endDate = n_2.y(n_2.G().timeInMillis)
    }
}
