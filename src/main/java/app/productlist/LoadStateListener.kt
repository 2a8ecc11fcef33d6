/*
 * Reacts to paging load-state changes by updating the total line and then choosing which status
 * message the fragment shows. Later checks overwrite earlier ones, so an error state replaces the
 * loading or no-data text.
 */
package app.productlist

import app.adapters.ProductAdapter
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.util3.showMessage
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_list.ProductListFragment
import java.util.Locale

class LoadStateListener(private val fragment: ProductListFragment, private val adapter: ProductAdapter) :
    Function1<CombinedLoadStates, Unit> {

    override operator fun invoke(loadState: CombinedLoadStates) {
        val viewBinding = fragment.binding
        val locale = Locale.getDefault()
        val string = fragment.getString(R.string.d_total)
        val formatArgs = arrayOf(adapter.getItemCount())
        // The d_total format string is filled with the adapter's current item count; for example,
        // 12 items fills it with 12.
        val total = String.format(locale, string, *formatArgs)
        viewBinding.totalText.text = total

        if (adapter.getItemCount() == 0) {
            val refresh = loadState.refresh
            val states = loadState.source
            // The loading case reads the source refresh state, while the no-data case reads the
            // combined refresh state. If neither matches, for example when the combined refresh is
            // an Error, this branch shows nothing.
            if (states.refresh is LoadState.Loading) {
                val string2 = fragment.getString(R.string.loading_data___)
                fragment.showError(true, string2)
            } else if (refresh is LoadState.NotLoading) {
                val string3 = fragment.getString(R.string.no_data_found_camelcase)
                fragment.showError(true, string3)
            }
        } else {
            fragment.showError(false, "")
        }

        val states2 = loadState.source
        val refreshState = states2.refresh
        // This runs after the empty-list branch, so a failed source refresh replaces any message
        // set above, even when items are present. A null error message falls back to the generic
        // retry text.
        if (refreshState is LoadState.Error) {
            var errorMessage = refreshState.error.message
            if (errorMessage == null) {
                errorMessage = fragment.getString(R.string.something_went_wrong_please_try_again)
            }
            fragment.showError(true, errorMessage)
        }

        // Takes the first error in the order append, prepend, refresh and also shows it through
        // showMessage.
        var errorState = loadState.append as? LoadState.Error
            ?: loadState.prepend as? LoadState.Error
            ?: loadState.refresh as? LoadState.Error

        if (errorState != null) {
            showMessage(errorState.error.message ?: fragment.getString(R.string.something_went_wrong_please_try_again))
        }
    }
}
