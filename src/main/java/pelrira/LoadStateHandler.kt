/*
 * Maps Paging load states to PelriRaFragment's empty-state view and to error messages. Each update
 * runs three steps in order. First, the empty-state text is chosen from the adapter's item count
 * and the refresh state. Next, a source refresh error overrides that text. Last, the first error
 * among append, prepend and refresh is shown as a message.
 */
package pelrira

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.util3.showMessage
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.transaction.PelriRaFragment

class LoadStateHandler(
    private val pelriRaFragment: PelriRaFragment,
) : Function1<CombinedLoadStates, Unit> {
    override fun invoke(loadState: CombinedLoadStates) {
        // The empty-state view is shown only while the adapter holds no items. Once any item is
        // loaded, it is hidden whatever the load state.
        if (pelriRaFragment.adapter.itemCount == 0) {
            when {
                // Source refresh is checked first, so an initial load in progress shows the
                // fetching text rather than the no-data text.
                loadState.source.refresh is LoadState.Loading -> {
                    pelriRaFragment.showEmptyState(
                        true, pelriRaFragment.getString(
                            R.string.fetching_data___
                        )
                    )
                }
                // Any other state, such as an error, leaves the empty state as it was here; errors
                // are handled below.
                loadState.refresh is LoadState.NotLoading     -> {
                    pelriRaFragment.showEmptyState(
                        true,
                        pelriRaFragment.context?.getString(R.string.no_data_found_camelcase)
                            ?: pelriRaFragment.getString(R.string.no_data_found_camelcase)
                    )
                }
                else                                          -> {}
            }
        } else {
            pelriRaFragment.showEmptyState(false, "")
        }


        // Runs after the block above, so the error text replaces whatever was just set, even when
        // the adapter has items.
        if (loadState.source.refresh is LoadState.Error) {
            val errorState = loadState.source.refresh as LoadState.Error
            pelriRaFragment.showEmptyState(
                true,
                errorState.error.message
                    ?: pelriRaFragment.context?.getString(R.string.something_went_wrong_please_try_again)
                    ?: pelriRaFragment.getString(R.string.something_went_wrong_please_try_again)
            )
        }

        // Append is checked before prepend, and prepend before refresh, so only one message
        // appears per update. For example, with both append and refresh failing, only the append
        // error is shown.
        val errorState = loadState.let {
            when {
                it.append is LoadState.Error  -> it.append as LoadState.Error
                it.prepend is LoadState.Error -> it.prepend as LoadState.Error
                it.refresh is LoadState.Error -> it.refresh as LoadState.Error
                else                          -> null
            }
        }
        errorState?.let {
            showMessage(it.error.message ?: pelriRaFragment.getString(R.string.something_went_wrong_please_try_again))
        }
    }
}
