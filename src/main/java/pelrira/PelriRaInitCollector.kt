/*
 * Feeds the repo's paged results for the view model's request into the fragment's adapter,
 * observed under the fragment's lifecycle.
 */
package pelrira

import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.transaction.PelriRaFragment

class PelriRaInitCollector(
    private val fragment: PelriRaFragment,
) {
    fun collect() {
        fragment.viewModel.apply {
            val resultStream = repo.getResultStream(request)
            resultStream.observe(fragment) {
                fragment.adapter.submitData(fragment.lifecycle, it)
            }
        }
    }
}
