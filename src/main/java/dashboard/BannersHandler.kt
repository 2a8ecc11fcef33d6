package dashboard

import android.content.Context
import androidx.lifecycle.Observer
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.BannerResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.dashboard.DashboardFragment

/**
 * Stores the fetched banners in the view model and shows them. A failed call leaves the pager
 * hidden.
 */
class BannersHandler(private val context: Context, private val fragment: DashboardFragment) :
    Observer<GenericResponse<List<BannerResponse>>?> {

    override fun onChanged(value: GenericResponse<List<BannerResponse>>?) {
        if (value == null || value.throwable != null || !RestUtils.isAuthorized(context, value)) return
        val banners = value.t
        if (!value.errorStatus && !banners.isNullOrEmpty()) {
            fragment.viewModel?.banners = ArrayList(banners)
            fragment.setupBanners()
        }
    }
}
