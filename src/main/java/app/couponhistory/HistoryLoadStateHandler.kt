/*
 * Reacts to each paging load-state change for the redemption history list. It updates the
 * fragment's status text and shows a message on any load error. The status is chosen in order:
 * loading or no-data text while the list is empty, hidden once items exist, then replaced by a
 * source refresh error.
 */
package app.couponhistory

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.util3.showMessage
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.coupon.RedemptionHistoryFragment
import kotlin.jvm.internal.Lambda

class HistoryLoadStateHandler(private val fragment :RedemptionHistoryFragment) : Lambda<Unit>(1),
    Function1<CombinedLoadStates, Unit> {
    override fun invoke(loadStates: CombinedLoadStates) {
        val itemCount = fragment.adapter.itemCount
        if (itemCount == 0) {
            if (loadStates.source.refresh is LoadState.Loading){
                RedemptionHistoryFragment.showStatus(fragment, true, fragment.getString(R.string.loading_data___))
            }else if (loadStates.refresh is LoadState.NotLoading){
                RedemptionHistoryFragment.showStatus(fragment, true, fragment.getString(R.string.no_data_found_camelcase))
            }
        }else{
            RedemptionHistoryFragment.showStatus(fragment,false,"")
        }

        // This runs after the item-count branch, so the error text replaces any loading or no-data
        // text set above.
        if (loadStates.source.refresh is LoadState.Error){
            RedemptionHistoryFragment.showStatus(fragment, true, (loadStates.source.refresh as LoadState.Error).error.message
                ?: fragment.getString(R.string.something_went_wrong_please_try_again))
        }

        // The first error found, checked in append, prepend, refresh order, supplies the message;
        // a refresh error therefore both sets the status and triggers showMessage.
        val isError =
            (loadStates.append as? LoadState.Error)
                ?: (loadStates.prepend as? LoadState.Error)
                ?: (loadStates.refresh as? LoadState.Error)

        val errorMessage = isError?.error?.message
        if (isError != null) {
            showMessage(errorMessage ?: fragment.getString(R.string.something_went_wrong_please_try_again))
        }
    }
}
