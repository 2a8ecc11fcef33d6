/*
 * Shows the products of a category passed as a navigation argument, with a search box, sort and
 * filter controls and a cart badge. onCreateView builds the binding once, reuses it on later
 * calls, and wires click, text and editor listeners that each receive this fragment. onViewCreated
 * attaches the adapter, observes the order DAO through ItemCountListener and starts the product
 * fetch on the view lifecycle scope. A search change writes into the view model's request, passes
 * it to the repository and refreshes the adapter, while filters and sortPosition drive the applied
 * markers and the sort and filter bar.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.product_list

import app.adapters.ProductAdapter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cart.DaoHolder
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import base.BaseFragment
import app.util3.StringUtils
import app.cart.OrderDao
import app.binding.FragmentProductBinding
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import kotlinx.coroutines.launch
import app.productlist.FetchProductsSuspendLambda
import app.productlist.ItemCountListener
import app.productlist.ListClickListener
import app.productlist.LoadStateListener
import app.productlist.ProductDescriptionNavigator
import app.productlist.ProductListClickListener
import app.productlist.ProductListFragmentArgs
import app.productlist.ProductListViewModel
import app.productlist.SearchEditorActionListener
import app.productlist.SearchTextWatcher

class ProductListFragment : BaseFragment() {
    lateinit var viewModel: ProductListViewModel

   /**
    * Read lazily from requireArguments, so the first access must come after the fragment has its
    * arguments.
    */
   val args: ProductListFragmentArgs by NavArgsLazy(ProductListFragmentArgs::class) { requireArguments() }
    /**
     * Assigned only in onViewCreated; the safe calls skip refreshes that come earlier.
     */
    var adapter: ProductAdapter? = null
    lateinit var binding: FragmentProductBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on every call, including when the saved binding is returned.
        setupScreen()
        // A binding that already exists is returned as is, so the view model, the title and the
        // listeners are set up only once per fragment instance.
        if (this::binding.isInitialized) return binding.root

        viewModel = ViewModelProvider(this).get(ProductListViewModel::class.java)

        binding = FragmentProductBinding.inflate(inflater, container, false)
        val categoryName = args.categoryName
        // Category path parts are separated by new lines; trailing empty parts are dropped
        val catArr = categoryName.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // "Paints" gives one part and is shown as plain text. "Paints\nInterior" gives two parts
        // joined by an arrow icon. "Paints\n" drops its trailing empty part and also takes this
        // branch, but the full name, newline included, is shown.
        if (catArr.size == 1) {
            binding.productCategoryName.text = "%s".format(categoryName)
        } else {
            // Without a context the title is left unset.
            context?.let {
                SpannableStringBuilder().let { span ->
                    catArr.forEachIndexed { index, categoryPart ->
                        span.append(categoryPart)
                        // The span covers only the space just appended, so no arrow follows the
                        // last part.
                        if (catArr.size != index + 1) {
                            // Arrow icon between two path parts
                            span
                                .append(" ")
                                .setSpan(ImageSpan(it, R.drawable.ic_keyboard_arrow_right_black_20dp),
                                    span.length - 1, span.length,
                                    0)
                        }

                    }
                    binding.productCategoryName.text = span
                }
            }
        }

        binding.searchClearButton.setOnClickListener(ListClickListener(this, 0))
        binding.searchBackButton.setOnClickListener(ProductListClickListener(this, 0))
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this, 0))

        binding.frameCart.visibility = View.VISIBLE
        // Must be set before onViewCreated, which reads this holder to observe the DAO.
        viewModel.liveData = DaoHolder(MyApplication.getDatabase().orderDao())
        binding.frameCart.setOnClickListener(
            ProductListClickListener(
                this,
                1
            )
        )
        binding.sortLayout.setOnClickListener(ListClickListener(
            this,
            1
        ))
        binding.filterLayout.setOnClickListener(
            ProductListClickListener(
                this,
                2
            )
        )

        // On a fresh fragment filters is empty and sortPosition is -1, so both markers start
        // hidden.
        updateFilterViewHandler()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built for each view and tied to the view lifecycle.
        adapter = ProductAdapter(viewLifecycleOwner, ProductDescriptionNavigator(this))
        binding.productRecyclerView.adapter = adapter

        adapter?.let { it.addLoadStateListener(LoadStateListener(this, it)) }
        // If the holder is null, no observer is added and the badge is never updated from here.
        viewModel.liveData?.let { (it.t as OrderDao).observeAll() }
            ?.observe(viewLifecycleOwner, Observer(ItemCountListener(this)))

        // The fetch is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = FetchProductsSuspendLambda(this))
    }

    /**
     * Empty text hides the clear button, resets searchText and refreshes. "ab" only shows the
     * clear button and leaves the request unchanged. "abc" searches. Going from "abc" back to "ab"
     * keeps the "abc" results.
     */
    fun onSearchTextChanged() {
        val searchTerm = StringUtils.textOf(binding.searchInput)
        if (StringUtils.isNullOrEmpty(searchTerm)) {
            binding.searchClearButton.visibility = View.GONE
            viewModel.request.searchText = ""
            viewModel.repo.updateRequest(viewModel.request)
                adapter?.refresh()
        } else {
            binding.searchClearButton.visibility = View.VISIBLE
            if (searchTerm.length >= 3) {
                viewModel.request.searchText = searchTerm
                viewModel.repo.updateRequest(viewModel.request)
                    adapter?.refresh()
                // Do search
            }
        }
    }

    /**
     * A non-empty filters list shows the filter-applied marker.
     */
    var filters: ArrayList<Int> = ArrayList()
    /**
     * A sortPosition of 0 or more shows the sort-applied marker. -1 means none.
     */
    @JvmField
    var sortPosition: Int = -1

    fun updateFilterViewHandler() {
        if (filters.isNotEmpty()) {
            binding.filterAppliedView.visibility = View.VISIBLE
        } else {
            binding.filterAppliedView.visibility = View.GONE
        }

        if (sortPosition >= 0) {
            binding.sortAppliedView.visibility = View.VISIBLE
        } else {
            binding.sortAppliedView.visibility = View.GONE
        }
    }

    /**
     * The count text is set even at 0, but the label is then hidden.
     */
    fun updateCartBadge(itemCount: Int) {
        binding.cartMenuBadgeLabel.text = "$itemCount"
        binding.cartMenuBadgeLabel.visibility = if (itemCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * The loading indicator is hidden in both cases.
     */
    fun showError(isError: Boolean, errmsg: String) {
        binding.progressLoading.visibility = View.GONE
        if (isError) {
            binding.textEmpty.visibility = View.VISIBLE
            binding.textEmpty.text = errmsg
            binding.productRecyclerView.visibility = View.GONE
            // On an error the sort and filter bar stays visible whenever a filter or a sort is
            // applied.
            if (filters.isEmpty() && sortPosition < 0)
                binding.layoutSortFilter.visibility = View.GONE
            else
                binding.layoutSortFilter.visibility = View.VISIBLE
        } else {
            binding.textEmpty.visibility = View.GONE
            binding.productRecyclerView.visibility = View.VISIBLE
            binding.layoutSortFilter.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
