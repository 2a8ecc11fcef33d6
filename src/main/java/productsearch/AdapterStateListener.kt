/*
 * Called with each CombinedLoadStates update of the search adapter, and picks which message
 * SearchProductFragment.showMessage displays, or hides it.
 */
package productsearch

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.adapters.ProductAdapter
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_search.SearchProductFragment

/**
 * Shows loading, empty and error messages of the search list, as the product list screen does.
 */
class AdapterStateListener(
    private val adapter: ProductAdapter,
    private val fragment: SearchProductFragment
) : (CombinedLoadStates) -> Unit {

    override fun invoke(loadState: CombinedLoadStates) {
        if (adapter.itemCount == 0) {
            // With no rows, an in-flight source refresh shows the loading text and a finished
            // refresh shows no-data. Any other state leaves the current message as it was.
            if (loadState.source.refresh is LoadState.Loading) {
                SearchProductFragment.showMessage(fragment, true, fragment.getString(R.string.loading_data___))
            } else if (loadState.refresh is LoadState.NotLoading) {
                SearchProductFragment.showMessage(fragment, true, fragment.getString(R.string.no_data_found_camelcase))
            }
        } else {
            SearchProductFragment.showMessage(fragment, false, "")
        }
        // Checked last so that a failed refresh replaces any message set above. It falls back to
        // the generic text when the error has no message.
        val refreshState = loadState.source.refresh
        if (refreshState is LoadState.Error) {
            SearchProductFragment.showMessage(
                fragment, true,
                refreshState.error.message ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            )
        }
    }
}
