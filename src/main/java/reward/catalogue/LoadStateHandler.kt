/*
 * Turns paging load states into what the reward catalogue screen shows. It is registered as a
 * load-state listener on the fragment's stateToggler. On each change it picks a loading message,
 * an empty message, an error message or the list, and then raises a short message for any append,
 * prepend or refresh error.
 */
package reward.catalogue

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.util3.showMessage
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.catalogue.RewardCatalogueFragment

class LoadStateHandler(
    private val fragment: RewardCatalogueFragment
) : (CombinedLoadStates) -> Unit {

    override fun invoke(p1: CombinedLoadStates) {
        val isListEmpty = fragment.stateToggler.itemCount == 0
        // show empty list
        val refresh = p1.refresh
        // With no items, a source refresh that is still Loading shows the loading text, and a
        // combined refresh that is NotLoading shows the empty text; a refresh Error matches
        // neither branch and is handled below.
        if (isListEmpty) {
            if (p1.source.refresh is LoadState.Loading) {
                fragment.showErrorOrList(
                    true,
                    fragment.getString(R.string.loading_data___)
                )
            } else if (refresh is LoadState.NotLoading) {
                fragment.showErrorOrList(
                    true,
                    fragment.getString(R.string.no_data_found_camelcase)
                )
            }
        } else {
            fragment.showErrorOrList(false, "")
        }
        val state = p1.source.refresh
        // This runs after the branch above, so a source refresh error replaces whatever that
        // branch set, even when items are present.
        if (state is LoadState.Error) {
            fragment.showErrorOrList(
                true,
                state.error.message ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            )
        }
        // append load state
        val append = p1.append
        // Only the first error found is reported, checked in the order append, prepend, then
        // combined refresh.
        val errorState = if (append is LoadState.Error) {
            append
        } else {
            val prepend = p1.prepend
            if (prepend is LoadState.Error) {
                prepend
            } else {
                if (refresh is LoadState.Error) refresh else null
            }
        }
        errorState?.let {
            showMessage(it.error.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
        }
    }
}
