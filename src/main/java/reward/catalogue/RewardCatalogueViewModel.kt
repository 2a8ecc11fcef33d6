/*
 * Keeps state for the reward catalogue screen across configuration changes: the last balance
 * response, which is read for redeemable points, and the paging repository that feeds the list.
 */
package reward.catalogue

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.paging_3.PaginatedService
import `in`.soltazo.partnerconnect.rest.paging_3.repo.RewardCatalogueRepo
import `in`.soltazo.partnerconnect.rest.response.reward.transaction.RewardTransactionsResponse

class RewardCatalogueViewModel : ViewModel() {

    var transactionsResponse: RewardTransactionsResponse? = null
    val repo = RewardCatalogueRepo(PaginatedService.create())
}
