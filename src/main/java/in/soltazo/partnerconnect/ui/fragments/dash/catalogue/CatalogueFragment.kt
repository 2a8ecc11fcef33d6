/*
 * Shows product categories in a list. It builds its DropDownBinding once and reuses it whenever
 * the view is created again. The first build sets up the RecyclerView with a CategoryAdapter and a
 * CategoryClickListener, shows a loading message, and requests the categories from ProductService.
 * Results reach CategoryResponseHandler through a LambdaObserver bound to the view lifecycle.
 * showMessage switches between the text view and the list.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.catalogue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CategoryAdapter
import app.adapters.LambdaObserver
import base.BaseFragment
import app.binding.DropDownBinding
import app.categories.CatalogueViewModel
import app.categories.CategoryClickListener
import app.categories.CategoryResponseHandler
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.ProductService
import `in`.soltazo.partnerconnect.rest.response.category.CategoryResponse
import androidx.viewbinding.ViewBindings

class CatalogueFragment : BaseFragment() {

    var binding: DropDownBinding? = null
    val categories = ArrayList<CategoryResponse>()

    /**
     * Checked with isInitialized in onCreateView to decide whether the view must be built.
     */
    lateinit var catalogueViewModel: CatalogueViewModel
    /**
     * Created with the fragment, so it outlives view recreation together with the binding.
     */
    val categoryAdapter = CategoryAdapter()

    /**
     * When hasData is true, the message is shown and the list is hidden, as for the loading text.
     * When it is false, the message is ignored and the list is shown. labelView is cast to
     * RecyclerView, so it throws if it is anything else.
     */
    fun showMessage(message: String, hasData: Boolean) {
        binding?.run {
            val view = this.labelView
            val logo = this.titleView
            if (hasData) {
                logo.text = message
                logo.visibility = View.VISIBLE
                (view as RecyclerView).visibility = View.GONE
            } else {
                logo.visibility = View.GONE
                (view as RecyclerView).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated and the request sent only when either field is unset. Otherwise
        // the earlier root is returned and no new request is made.
        if(binding==null || !this::catalogueViewModel.isInitialized) {
            catalogueViewModel = ViewModelProvider(this)[CatalogueViewModel::class.java]
            val root = inflater.inflate(R.layout.fragment_catalogue, container, false)
            // Looks up the layout's views and fails on the first one that is missing
            val missingView = { id: Int ->
                NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            val errorImage = ViewBindings.findChildViewById(root, R.id.error_image) as ImageView?
                ?: throw missingView(R.id.error_image)
            val categoryRecycler = ViewBindings.findChildViewById(root, R.id.parent_cat_recycler) as RecyclerView?
                ?: throw missingView(R.id.parent_cat_recycler)
            val progressLoading = ViewBindings.findChildViewById(root, R.id.progress_loading) as ProgressBar?
                ?: throw missingView(R.id.progress_loading)
            val textEmpty = ViewBindings.findChildViewById(root, R.id.text_empty) as TextView?
                ?: throw missingView(R.id.text_empty)
            // The argument order must match the DropDownBinding constructor. The cast throws if
            // the layout root is not a ConstraintLayout.
            binding = DropDownBinding(root as ConstraintLayout, errorImage, categoryRecycler, progressLoading, textEmpty, 2)

            // LinearLayoutManager defaults to a vertical list.
            val linearLayoutManager = LinearLayoutManager(context)

            binding?.run {
                val catalogLabel = this.labelView as RecyclerView?
                catalogLabel?.run {
                    layoutManager = linearLayoutManager
                    // Stops the list from taking part in nested scrolling with a scrolling parent.
                    isNestedScrollingEnabled = false
                    adapter = categoryAdapter
                    // Inside this run block, this is the RecyclerView, so the listener gets both
                    // the fragment and the list.
                    categoryAdapter.listener = CategoryClickListener(this@CatalogueFragment, this)
                }
            }

            showMessage(getString(R.string.loading_data___), true)

            (binding?.addNewView as ProgressBar?)?.visibility = View.VISIBLE
            // With no context, no request is made and the loading state stays on screen.
            context?.let { context ->
                if(catalogueViewModel!=null) {
                    val categoriesLiveData = ProductService.getCategories(context)
                    // A null result leaves the loading message and the progress bar showing.
                    if (categoriesLiveData != null) {
                        val handler = CategoryResponseHandler(this, context)
                        // Bound to viewLifecycleOwner, so results stop arriving once the view is
                        // destroyed.
                        categoriesLiveData.observe(viewLifecycleOwner, LambdaObserver(12, handler))
                    }
                }
            }

            setupScreen(true)
            return binding?.getRootLayout()
        }
        // Runs on the reuse path too, so the screen setup is applied on every onCreateView.
        setupScreen(true)
        return binding?.getRootLayout()

    }

    companion object {
        const val defaultFlag : Int = 0
    }
}
