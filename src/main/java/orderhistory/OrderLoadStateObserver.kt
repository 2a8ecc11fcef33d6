/*
 * Turns the paging load states of the orders list into the fragment's placeholder text and a
 * message. With an empty adapter it shows loading or no-data text. Once items exist it hides the
 * placeholder. A source refresh error then puts the error text back. Any append, prepend or
 * refresh error also goes to showMessage.
 */
package orderhistory

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.util3.showMessage
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.order.OrderHistoryFragment

class OrderLoadStateObserver(private val fragment: OrderHistoryFragment) : Function1<CombinedLoadStates, Unit> {
    override fun invoke(loadState: CombinedLoadStates) {
        // Item count decides the placeholder. For example, 0 items with source refresh Loading
        // shows the loading text, and 0 items with refresh NotLoading shows no-data.
        if (fragment.ordersAdapter.itemCount == 0) {

            when {
                loadState.source.refresh is LoadState.Loading -> {
                    val loadingDataText = fragment.getString(R.string.loading_data___)
                    fragment.showOrdersError(true, loadingDataText)
                }
                // If neither branch matches, for instance when refresh is Error, the placeholder
                // is left as it was until the error check below.
                loadState.refresh is LoadState.NotLoading -> {
                    val noDataText = fragment.getString(R.string.no_data_found_camelcase)
                    fragment.showOrdersError(true, noDataText)
                }
            }

        } else {
            fragment.showOrdersError(false, "")
        }

        (loadState.source.refresh as? LoadState.Error)?.let {
            val msg: String = it.error.message ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            fragment.showOrdersError(true, msg)
        }
        // Only one message is chosen, in the order append, then prepend, then refresh. A refresh
        // error therefore sets both the placeholder and the message.
        val errorState = when {
            loadState.append is LoadState.Error -> {
                loadState.append as LoadState.Error
            }
            loadState.prepend is LoadState.Error -> {
                loadState.prepend as LoadState.Error
            }
            loadState.refresh is LoadState.Error -> {
                loadState.refresh as LoadState.Error
            }
            else -> {
                null
            }
        }

        errorState?.let {
            showMessage(it.error.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
        }
    }
}
