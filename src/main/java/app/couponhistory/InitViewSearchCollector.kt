/*
 * Builds a filter request from the view model's date range and search text. It then asks the
 * repository for the matching paged stream and observes it with the fragment as lifecycle owner,
 * handing each emission to SearchResultObserver.
 */
package app.couponhistory

import app.adapters.LambdaObserver
import `in`.soltazo.partnerconnect.rest.request.GenericFilterRequest
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.coupon.RedemptionHistoryFragment
import kotlinx.coroutines.CoroutineScope

class InitViewSearchCollector(private val fragment: RedemptionHistoryFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.apply {
            var request = GenericFilterRequest();
            request.startDate=startDate
            request.endDate=endDate
            request.searchText=searchText
            val searchResultStream = repository.getSearchResultStream(request!!)
            // Each invocation adds an observer for the stream returned by that call.
            searchResultStream.observe(fragment, LambdaObserver(16, SearchResultObserver(fragment)))
        }
    }


}
