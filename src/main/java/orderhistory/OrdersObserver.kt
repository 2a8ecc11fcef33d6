/*
 * Connects paged orders to the fragment's orders adapter. invokeSuspend takes the view model's
 * shared filterRequest and gets a LiveData of PagingData from the order repository. It observes
 * that LiveData for the fragment's lifecycle and forwards each page set through
 * OrdersPagingSubmitter to ordersAdapter.submitData.
 */
package orderhistory

import androidx.lifecycle.Observer
import androidx.paging.PagingData
import `in`.soltazo.partnerconnect.rest.request.GenericFilterRequest
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.order.OrderHistoryFragment
import `in`.soltazo.partnerconnect.rest.response.order.OrderItem

class OrdersObserver(private val fragment: OrderHistoryFragment) {

    class OrdersPagingSubmitter(private val fragment: OrderHistoryFragment) : Function1<PagingData<OrderItem>, Unit> {
        override fun invoke(pagingData: PagingData<OrderItem>) {
            fragment.ordersAdapter.submitData(fragment.lifecycle, pagingData)
        }
    }

    fun invokeSuspend() {
        val filterRequest: GenericFilterRequest = fragment.viewModel.filterRequest
        // Observation is tied to the fragment as LifecycleOwner. Updates stop when the fragment is
        // destroyed, and the filter is read once, at call time.
        fragment.viewModel.orderHistoryRepo.getResultStream(filterRequest).observe(
            fragment,
            Observer(
                OrdersPagingSubmitter(fragment)
            )
        )
    }
}
