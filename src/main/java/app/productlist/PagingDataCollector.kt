/*
 * Passes each PagingData emission to the fragment's adapter, tied to the fragment's lifecycle;
 * while the adapter is null, the emission is dropped.
 */
package app.productlist

import androidx.paging.PagingData
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_list.ProductListFragment

class PagingDataCollector(private val fragment: ProductListFragment) :
    Function1<PagingData<ProductResponse>, Unit> {

    override operator fun invoke(pagingData: PagingData<ProductResponse>) {
        var adapter = fragment.adapter
        val lifecycle = fragment.lifecycle
        if (adapter != null) {
            // submitData replaces the adapter's current paging content with this new stream.
            adapter.submitData(lifecycle, pagingData)
        }
    }
}
