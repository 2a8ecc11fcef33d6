/*
 * Loads the product list for the fragment's category. It writes the category id into the view
 * model's shared request and asks the repository for a paging stream. Each emitted page set goes
 * to a PagingDataCollector.
 */
package app.productlist

import `in`.soltazo.partnerconnect.ui.fragments.dash.product_list.ProductListFragment
import kotlinx.coroutines.CoroutineScope

class FetchProductsSuspendLambda(private val fragment: ProductListFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val args = fragment.args
        val request = viewModel.request
        request.categoryId = args.categoryId
        val liveData = viewModel.repo.getAllProductsStream(request)
        val owner = fragment.viewLifecycleOwner
        val collector = PagingDataCollector(fragment)
        // Observing with the view lifecycle owner stops delivery once the fragment's view is
        // destroyed.
        liveData.observe(owner) { collector(it) }
    }
}
