/*
 * Connects paged coupon redemptions to the fragment's coupons adapter. invokeSuspend reads the
 * view model's shared filterRequest and asks the redemption repository for a LiveData of
 * PagingData. It observes that LiveData with the fragment as lifecycle owner. Each emission passes
 * through CouponsPagingSubmitter into couponsAdapter.submitData.
 */
package orderhistory

import androidx.lifecycle.Observer
import androidx.paging.PagingData
import `in`.soltazo.partnerconnect.rest.request.GenericFilterRequest
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.order.OrderHistoryFragment
import `in`.soltazo.partnerconnect.rest.request.RedemptionItem

class CouponsObserver(private val fragment: OrderHistoryFragment)  {
    class CouponsPagingSubmitter(private val fragment: OrderHistoryFragment) : Function1<PagingData<RedemptionItem>, Unit> {
        override fun invoke(pagingData: PagingData<RedemptionItem>) {
            // The lifecycle-taking submitData overload does not suspend, so it can be called from
            // an observer callback; the new data replaces what the adapter was showing.
            fragment.couponsAdapter.submitData(fragment.lifecycle, pagingData)
        }
    }

    fun invokeSuspend() {
        val filterRequest: GenericFilterRequest = fragment.viewModel.filterRequest
        // The filter is whatever filterRequest holds at call time. Because LiveData is bound to
        // the fragment, updates arrive only while it is started and stop once it is destroyed.
        fragment.viewModel.redemptionHistoryRepo.getSearchResultStream(filterRequest).observe(
            fragment,
            Observer(
                CouponsPagingSubmitter(fragment)
            )
        )
    }
}
