/*
 * Applies the same placeholder and message rules to the coupons list, using couponsAdapter and
 * showCouponsError. An empty adapter gets loading or no-data text, and a non-empty one has its
 * placeholder hidden. A source refresh error overrides the placeholder, and the first append,
 * prepend or refresh error is sent to showMessage.
 */
package orderhistory

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.util3.showMessage
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.order.OrderHistoryFragment

class RedemptionLoadStateObserver(private val fragment: OrderHistoryFragment) : Function1<CombinedLoadStates, Unit> {
    override fun invoke(loadState: CombinedLoadStates) {
        // With 0 coupons, a source refresh that is Loading shows the loading text, and a combined
        // refresh that is NotLoading shows no-data.
        if (fragment.couponsAdapter.itemCount == 0) {

            when {
                loadState.source.refresh is LoadState.Loading -> {
                    val loadingDataText = fragment.getString(R.string.loading_data___)
                    fragment.showCouponsError(true, loadingDataText)
                }
                loadState.refresh is LoadState.NotLoading -> {
                    val noDataText = fragment.getString(R.string.no_data_found_camelcase)
                    fragment.showCouponsError(true, noDataText)
                }
            }

        } else {
            fragment.showCouponsError(false, "")
        }

        (loadState.source.refresh as? LoadState.Error)?.let {
            val msg: String = it.error.message ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            fragment.showCouponsError(true, msg)
        }
        // Append errors win over prepend, and prepend over refresh. A refresh error therefore
        // reaches both showCouponsError and showMessage.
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
