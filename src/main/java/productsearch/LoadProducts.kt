package productsearch

import `in`.soltazo.partnerconnect.ui.fragments.dash.product_search.SearchProductFragment

/**
 * Builds the paged product stream for the search request and hands every page set to the
 * adapter, while the fragment's view is alive.
 */
fun loadProducts(fragment: SearchProductFragment) {
    val viewModel = fragment.viewModel
    val liveData = viewModel.repository.getAllProductsStream(viewModel.productRequest)
    liveData.observe(fragment.viewLifecycleOwner) { pagingData ->
        fragment.adapter?.submitData(fragment.lifecycle, pagingData)
    }
}
