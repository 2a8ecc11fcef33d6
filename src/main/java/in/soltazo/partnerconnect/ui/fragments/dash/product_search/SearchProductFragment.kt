/*
 * Shows a searchable product list with a cart badge. onCreateView builds the view binding the
 * first time it runs and hands back the same root on later calls. onViewCreated then attaches a
 * new adapter, observes the stored orders and starts the product load in the view's lifecycle
 * scope. Typing in the search box ends in onSearchTextChanged, which edits the view model's
 * request and refreshes the adapter. The companion helpers switch between the empty message and
 * the list and update the badge, so they need an initialized binding.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.product_search

import app.adapters.ProductAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.cart.DaoHolder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import app.click.DispatchingClickListener
import app.util3.StringUtils
import app.cart.OrderDao
import app.binding.SearchProductBinding
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import kotlinx.coroutines.launch
import app.productlist.SearchEditorActionListener
import productsearch.AdapterStateListener
import productsearch.ProductCallbacks
import productsearch.ResponseObserver
import productsearch.SearchInputHolder
import productsearch.SearchProductViewModel
import app.productlist.SearchTextWatcher
import productsearch.loadProducts

class SearchProductFragment : BaseFragment() {

    /**
     * Set only on the first inflation in onCreateView. onViewCreated and onSearchTextChanged read
     * it later.
     */
    lateinit var viewModel: SearchProductViewModel
    lateinit var binding: SearchProductBinding
    /**
     * Stays null until onViewCreated runs, so the refresh calls made through ?. before then do
     * nothing.
     */
    var adapter: ProductAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every onCreateView call, before the check for a reused binding.
        setupScreen()
        // A binding that already exists means the view was built before, so its root is returned
        // as is. The view model, listeners and cart click handling set up on that first pass are
        // kept.
        return if (this@SearchProductFragment::binding.isInitialized) {
            binding.root
        } else {
            // Scoped to this fragment, so the same view model instance survives configuration
            // changes.
            viewModel = ViewModelProvider(this)[SearchProductViewModel::class.java]
            val view = inflater.inflate(R.layout.fragment_search_product, container, false)

            // Finds a required child view, failing with its resource name when it is missing
            fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )

            // Lookups whose result is not kept still make inflation fail at once when the view is
            // missing. A layout without product_toolbar, for example, throws with that ID's
            // resource name.
            val cartMenuBadgeLabel = requireChild<TextView>(R.id.cart_menu_badge_label)
            requireChild<ImageView>(R.id.cart_menu_image_view)
            requireChild<ImageView>(R.id.error_image)
            val frameCart = requireChild<FrameLayout>(R.id.frame_cart)
            val productRecyclerView = requireChild<RecyclerView>(R.id.product_recycler_view)
            requireChild<Toolbar>(R.id.product_toolbar)
            val progressLoading = requireChild<ProgressBar>(R.id.progress_loading)
            val searchBackButton = requireChild<ImageView>(R.id.search_back_button)
            val searchClearButton = requireChild<ImageView>(R.id.search_clear_button)
            val searchInput = requireChild<EditText>(R.id.search_input)
            val textEmpty = requireChild<TextView>(R.id.text_empty)
            // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
            // ClassCastException here.
            binding = SearchProductBinding(
                view as ConstraintLayout,
                cartMenuBadgeLabel,
                frameCart,
                productRecyclerView,
                progressLoading,
                searchBackButton,
                searchClearButton,
                searchInput,
                textEmpty
            )
            // Each listener gets this fragment so it can call back into it. The two
            // ResponseObserver instances differ only by their integer argument.
            binding.searchClearButton.setOnClickListener(DispatchingClickListener(17,this))
            binding.searchBackButton.setOnClickListener(ResponseObserver(this, 0))
            binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
            binding.searchInput.setOnEditorActionListener(
                SearchEditorActionListener(
                    this,
                    1
                )
            )
            binding.frameCart.visibility = View.VISIBLE
            // Wraps the DAO from the application database. onViewCreated later casts the holder's
            // t back to OrderDao to observe all orders.
            viewModel.orders = DaoHolder(MyApplication.pcDatabase.orderDao())
            binding.frameCart.setOnClickListener(ResponseObserver(this, 1))
            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val adapterCallback = ProductCallbacks(this)

        // A new adapter is made on every view creation and tied to the view lifecycle owner, not
        // the fragment.
        adapter = ProductAdapter(viewLifecycleOwner, adapterCallback)
        binding.productRecyclerView.adapter = adapter

        // The listener gets both the adapter and the fragment, so load state changes can drive the
        // fragment's UI.
        adapter?.let { s ->
            s.addLoadStateListener(AdapterStateListener(s,this))
        }

        (viewModel.orders?.t as OrderDao?)?.observeAll()?.observe(
            viewLifecycleOwner,
            SearchInputHolder(
                this
            )
        )

        // Launched in the view's lifecycle scope, so the load is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadProducts(this@SearchProductFragment)
        }
    }

    /**
     * An empty keyword clears the search and refreshes. One or two characters only show the clear
     * button. Three or more start a search: "pa" sends nothing, while "pai" sets searchText to
     * "pai" and refreshes.
     */
    fun onSearchTextChanged() {
        val keyword = StringUtils.textOf(binding.searchInput)
        if (StringUtils.isNullOrEmpty(keyword)) {
            binding.searchClearButton.visibility = View.GONE
            // The view model's request object is changed in place and then passed back to the
            // repository.
            val updatedRequest = viewModel.productRequest
            updatedRequest.searchText = ""
            viewModel.repository.updateRequest(updatedRequest)
            adapter?.refresh()
        } else {
            binding.searchClearButton.visibility = View.VISIBLE
            if (keyword.length >= 3) {
                val updatedRequest = viewModel.productRequest
                updatedRequest.searchText = keyword
                viewModel.repository.updateRequest(updatedRequest)
                adapter?.refresh()
            }
        }
    }

    companion object {
        @JvmStatic
        fun showMessage(fragment: SearchProductFragment, empty: Boolean, message: String?) {
            // The progress bar is hidden in both cases. When empty is true, the message replaces
            // the list.
            fragment.binding.progressLoading.visibility = View.GONE
            if (empty) {
                fragment.binding.textEmpty.visibility = View.VISIBLE
                fragment.binding.textEmpty.text = message
                fragment.binding.productRecyclerView.visibility = View.GONE
            } else {
                fragment.binding.textEmpty.visibility = View.GONE
                fragment.binding.productRecyclerView.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun updateCartBadge(fragment: SearchProductFragment, cartSize: Int) {
            fragment.binding.cartMenuBadgeLabel.text = cartSize.toString()
            // A count of 0 still sets the text "0" but hides the label, and 3 shows "3". A
            // negative count is hidden as well.
            fragment.binding.cartMenuBadgeLabel.visibility = if (cartSize > 0)
                View.VISIBLE
            else
                View.GONE
        }

        const val DEFAULT_VALUE = 0
    }
}
