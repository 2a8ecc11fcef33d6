/*
 * Passes each PagingData emission to the fragment's adapter, tied to the fragment lifecycle so the
 * paging work stops when that lifecycle is destroyed.
 */
package app.couponhistory

import androidx.paging.PagingData
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.coupon.RedemptionHistoryFragment
import kotlin.jvm.internal.Lambda
import `in`.soltazo.partnerconnect.rest.request.RedemptionItem

class SearchResultObserver(private val fragment: RedemptionHistoryFragment) : Lambda<Unit>(1),
    Function1<PagingData<RedemptionItem>, Unit> {
    override fun invoke(pagingData: PagingData<RedemptionItem>) {
        fragment.adapter.submitData(fragment.lifecycle, pagingData!!)
    }
}
