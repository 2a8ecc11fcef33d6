package dashboard

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.response.BannerResponse
import `in`.soltazo.partnerconnect.rest.response.home_stats.HomeStatsSummary

/**
 * Keeps the home banners and the last stats summary across view re-creation.
 */
class DashboardViewModel : ViewModel() {
    var banners: ArrayList<BannerResponse> = ArrayList()
    var summary: HomeStatsSummary? = null
}
