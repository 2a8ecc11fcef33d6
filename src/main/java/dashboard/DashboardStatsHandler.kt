/*
 * Observes the home stats response. Null, failed, unauthorized and server-error responses, and
 * responses without a body, are ignored, and the earlier values stay. Otherwise the summary is
 * stored in the view model, passed to the dashboard activity's wallet, and written to the stats
 * card.
 */
package dashboard

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import app.util3.StringUtils
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.home_stats.HomeStatsResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity
import `in`.soltazo.partnerconnect.ui.fragments.dash.dashboard.DashboardFragment

/**
 * Shows the stats summary on the payments card and in the toolbar wallet, and keeps it for the
 * wallet screen opened from the card.
 */
class DashboardStatsHandler(private val context: Context, private val fragment: DashboardFragment) :
    Observer<GenericResponse<HomeStatsResponse>?> {

    override fun onChanged(value: GenericResponse<HomeStatsResponse>?) {
        if (value == null || value.throwable != null || !RestUtils.isAuthorized(context, value)) return
        val stats = value.t
        if (value.errorStatus || stats == null) return
        val summary = stats.summary
        fragment.viewModel?.summary = summary
        (fragment.activity as? DashboardActivity)?.updateWalletBalance(summary)
        // The summary is stored and the wallet updated before this check, so both still happen
        // when the response arrives after the fragment's view is gone; only the card writes are
        // skipped.
        if (fragment.view == null) return
        val binding = fragment.binding
        binding.statsPointsValue.text = StringUtils.formatCount(summary.confirmedPoints)
        binding.statsCashValue.text = StringUtils.formatAmount(summary.confirmedCash)
        // The card is shown only after both values are set, so it never appears with stale or
        // empty figures.
        binding.paymentsStats.visibility = View.VISIBLE
    }
}
