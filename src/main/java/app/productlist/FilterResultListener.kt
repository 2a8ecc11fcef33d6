/*
 * Receives the result of the attribute filter sheet. It stores the chosen filter ids on the
 * fragment, writes the value lists into the shared request and refreshes the adapter so paging
 * reloads with them.
 */
package app.productlist

import `in`.soltazo.partnerconnect.interfaces.OnAttribFilterListener
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_list.ProductListFragment

class FilterResultListener(private val fragment: ProductListFragment) : OnAttribFilterListener {

    override fun onFiltersApplied(filterBy: ArrayList<Int>, filterByValue: ArrayList<ArrayList<Int>>) {
        fragment.filters = filterBy
        fragment.updateFilterViewHandler()
        val viewModel = fragment.viewModel
        filterByValue.toString()
        val request = viewModel.request
        request.setFilterByValue(filterByValue)
        // The updated request reaches the repository before the refresh is triggered.
        viewModel.repo.updateRequest(request)
        fragment.adapter?.refresh()
    }
}
