/*
 * Turns each paging load-state update of the reward order list into one display choice on the
 * fragment, through its updateErrorState helper. While the adapter is empty it shows a loading or
 * no-data message. Once rows exist it clears the message, and a failed source refresh always ends
 * on an error message.
 */
package orderhistory

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.history.RewardOrderHistoryFragment

/**
 * Maps the reward order list's load states to the loading, empty, error or list display.
 */
class HistoryLoadListener(
    private val fragment: RewardOrderHistoryFragment,
) : (CombinedLoadStates) -> Unit {
    override fun invoke(loadState: CombinedLoadStates) {
        if (fragment.adapter.itemCount == 0) {
            if (loadState.source.refresh is LoadState.Loading) {
                RewardOrderHistoryFragment.updateErrorState(
                    fragment, true, fragment.getString(R.string.fetching_data___)
                )
            } else if (loadState.refresh is LoadState.NotLoading) {
                RewardOrderHistoryFragment.updateErrorState(
                    fragment, true, fragment.getString(R.string.no_data_found_camelcase)
                )
            }
        } else {
            RewardOrderHistoryFragment.updateErrorState(fragment, false, "")
        }
        // This runs after the empty/non-empty branch so that a failed refresh replaces whatever
        // was set above. It uses the throwable's message, or the generic text when that message is
        // null.
        val refresh = loadState.source.refresh
        if (refresh is LoadState.Error) {
            RewardOrderHistoryFragment.updateErrorState(
                fragment, true, refresh.error.message
                    ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            )
        }
    }
}
