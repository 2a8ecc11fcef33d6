/*
 * Handles the reward balance response for the catalogue screen: it closes the loader and reports
 * any failure as a message. On success it stores the payload in the view model and shows the
 * confirmed points. It also sets the stateToggler as the list adapter with a click listener, feeds
 * it every paging result from the repository, and registers a LoadStateHandler that is removed
 * when the view is destroyed.
 */
package reward.catalogue

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.reward.transaction.RewardTransactionsResponse
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.catalogue.RewardCatalogueFragment
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import app.util2.LoaderDialogState.LoaderDialog
import app.util3.showMessage

class RewardBalanceResponseHandler(
    private val fragment: RewardCatalogueFragment
) : (GenericResponse<RewardTransactionsResponse>?) -> Unit {

    override fun invoke(p1: GenericResponse<RewardTransactionsResponse>?) {
        // The loader is dismissed first so it closes on every outcome, including null and failed
        // responses.
        LoaderDialog.dismissLoader()
        if (p1 == null) {
            fragment.getString(R.string.can_not_fetch_reward_balance_please_try_again_later).showMessage()
        } else if (p1.throwable != null) {
            fragment.getString(R.string.can_not_fetch_reward_balance_please_try_again_later).showMessage()
        } else if (p1.errorStatus) {
            p1.message.showMessage()
        } else {
            p1.t.let {
                if (it != null) {
                    // Stored so that RewardItemClickListener can pass the confirmed points on when
                    // an item is tapped.
                    fragment.viewModel.transactionsResponse = it
                    fragment.binding.run {
                        // DecimalFormat uses only the last grouping size in the pattern, so this
                        // groups by three digits: 1234567 shows as 1,234,567, and a missing
                        // summary shows 0. The two %s wrappers leave the text unchanged.
                        valueView.text = String.format(
                            "%s",
                            String.format(
                                "%s",
                                DecimalFormat("#,##,###").format(
                                    it.rewardBalanceSummary?.confirmPoints ?: 0
                                )
                            )
                        )
                        labelView.adapter = fragment.stateToggler.apply {
                            listener = RewardItemClickListener(fragment)
                        }
                    }
                    // Each LiveData emission is handed to the adapter through submitData, together
                    // with the fragment's lifecycle.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                       // Tied to the fragment's view lifecycle, so paging updates stop when the
                       // view is destroyed.
                       fragment.viewModel.repo.resultStream.observe(
                           fragment.viewLifecycleOwner,
                           {
                               fragment.stateToggler.submitData(fragment.lifecycle, it)
                           }
                       )
                    }
                    // A new handler is added on each successful response and is taken off when the
                    // view lifecycle reaches onDestroy, so it does not keep driving a destroyed
                    // view.
                    val loadStateHandler = LoadStateHandler(fragment)
                    fragment.stateToggler.addLoadStateListener(loadStateHandler)
                    fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            fragment.stateToggler.removeLoadStateListener(loadStateHandler)
                        }
                    })
                } else {
                    fragment.getString(R.string.can_not_fetch_reward_balance_please_try_again_later).showMessage()
                }
            }
        }
    }
}
