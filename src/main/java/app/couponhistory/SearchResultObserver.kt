package app.couponhistory

import androidx.paging.PagingData
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.coupon.RedemptionHistoryFragment
import kotlin.jvm.internal.Lambda

class SearchResultObserver(private val fragment: RedemptionHistoryFragment) : Lambda<Unit>(1),
    Function1<PagingData<Any>, Unit> {
    override fun invoke(pagingData: PagingData<Any>) {
        // Each emission is submitted against the fragment's lifecycle, so paging work is tied to
        // that lifecycle.
        fragment.adapter.submitData(fragment.lifecycle, pagingData!!)
    }
}
