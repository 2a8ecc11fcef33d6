/*
 * Shows one product's details. onCreateView inflates the layout, checks for each required child,
 * builds the binding and attaches the scheme and attribute adapters. It then requests product
 * details for the SKU given as the navigation argument. The LiveData result is observed with the
 * view lifecycle and handled by ProductDetailsCallback, and quantity button clicks go to
 * ClickDispatcher. viewModel comes from the fragment-scoped provider, while the view, binding and
 * request are rebuilt on every onCreateView.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.product_desc

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapters.ProductAttributeAdapter
import app.adapters.SchemeAdapter
import app.binding.FragmentProductDescriptionBinding
import app.click.ClickDispatcher
import product.detail.ProductDescriptionFragmentArgs
import product.detail.ProductDetailsCallback
import product.detail.ProductViewModel
import app.tasks2.DispatchRunnable
import base.BaseFragment
import com.google.android.material.card.MaterialCardView
import com.rd.PageIndicatorView
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.ProductService
import `in`.soltazo.partnerconnect.rest.request.ProductDetailRequest
import app.util3.showMessage
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings

class ProductDescriptionFragment : BaseFragment() {

    /**
     * The adapters are created once with the fragment and outlive its views; each onCreateView
     * attaches them to the new recyclers.
     */
    val imagesAdapter = ProductAttributeAdapter()
    val schemesAdapter = SchemeAdapter()
    /**
     * Parsed on first access; ProductArgumentsProvider throws if the fragment has no arguments
     * bundle.
     */
    private val argsLazy by NavArgsLazy(ProductDescriptionFragmentArgs::class, ProductArgumentsProvider(this))
    lateinit var viewModel: ProductViewModel
    lateinit var binding: FragmentProductDescriptionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so a recreated view gets the same ViewModel instance.
        viewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_product_description, container, false)

        // Finds a required child view, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val amountLabel = requireChild<TextView>(R.id.amount_label)
        val attributesRecycler = requireChild<RecyclerView>(R.id.attributes_recycler)
        // These children are only checked for, not kept, because the binding takes no parameter
        // for them. A layout missing one still fails here with its resource name.
        requireChild<Barrier>(R.id.barrier)
        requireChild<Barrier>(R.id.barrier_price_bottom)
        val categoryNameLabel = requireChild<TextView>(R.id.category_name_label)
        // The layout must contain a guideline with this id.
        requireChild<Guideline>(R.id.center_vertical)
        val circleIndicator = requireChild<PageIndicatorView>(R.id.circle_indicator)
        val descriptionLabel = requireChild<TextView>(R.id.description_label)
        val imagesPager = requireChild<ViewPager>(R.id.images_pager)
        requireChild<LinearLayout>(R.id.lin_bottom)
        val mrpLabel = requireChild<TextView>(R.id.mrp_label)
        val offerAmountLabel = requireChild<TextView>(R.id.offer_amount_label)
        val offerPriceLabel = requireChild<TextView>(R.id.offer_price_label)
        val packingInfoText = requireChild<TextView>(R.id.packing_info_text)
        val packingInfoTextLine1 = requireChild<View>(R.id.packing_info_text_line_1)
        val packingInfoTextLine2 = requireChild<View>(R.id.packing_info_text_line_2)
        val packingInfoTextLine3 = requireChild<View>(R.id.packing_info_text_line_3)
        val productNameLabel = requireChild<TextView>(R.id.product_name_label)
        val schemesRecyclerView = requireChild<RecyclerView>(R.id.schemes_recycler)
        val schemesTitle = requireChild<TextView>(R.id.schemes_title)
        val selectQtyButtonView = requireChild<Button>(R.id.select_qty_button)
        val skuId = requireChild<TextView>(R.id.sku_id)
        val stockLabel = requireChild<TextView>(R.id.stock_label)
        requireChild<MaterialCardView>(R.id.top_card_view)
        val unitMrpText = requireChild<TextView>(R.id.unit_mrp_text)
        val unitPriceText = requireChild<TextView>(R.id.unit_price_text)
        val unitSizeText = requireChild<TextView>(R.id.unit_size_text)
        val unitTypeText = requireChild<TextView>(R.id.unit_type_text)

        // The argument order must match the binding's constructor. Views of the same type, such as
        // the many TextViews, would still compile if swapped and would show data in the wrong
        // places.
        binding = FragmentProductDescriptionBinding(
            view as RelativeLayout, amountLabel, attributesRecycler, categoryNameLabel,
            circleIndicator, descriptionLabel, imagesPager, mrpLabel, offerAmountLabel,
            offerPriceLabel, packingInfoText, packingInfoTextLine1, packingInfoTextLine2,
            packingInfoTextLine3, productNameLabel, schemesRecyclerView, schemesTitle,
            selectQtyButtonView, skuId, stockLabel, unitMrpText, unitPriceText, unitSizeText,
            unitTypeText
        )
        setupToolbar()

        with(binding) {
            schemesRecycler.setAdapter(schemesAdapter)
            attributesRecycler.setAdapter(imagesAdapter)
            // Reading argsLazy here forces parsing, so a missing arguments bundle throws during
            // view creation.
            val args = argsLazy
            val productDetailRequest = ProductDetailRequest().also {
                // The product id argument is sent as the request's SKU id.
                it.skuId = args.productId
            }
            // Without a context no request is made and the screen stays unfilled.
            context?.let {
                // Observed with viewLifecycleOwner so updates stop when the view is destroyed.
                // Each view creation issues a new request and gets a fresh observer.
                ProductService.getProductDetails(it, productDetailRequest).observe(viewLifecycleOwner,
                    Observer(ProductDetailsCallback(it, this@ProductDescriptionFragment))
                )
            }
            selectQtyButton.setOnClickListener(
                ClickDispatcher(20, this@ProductDescriptionFragment)
            )

        }
        return view
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Shows the message, then tries to leave this screen. Any failure, such as the fragment
         * not being in a navigation host, is only printed, so the message still appears and
         * nothing is thrown.
         */
        fun showMessageAndNavigateBack(fragment: ProductDescriptionFragment, message: String) {
            showMessage(message)
            try {
                NavHostFragment.findNavController(fragment).navigateUp()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

    fun loadDescriptionAsync(description: String) {
        // AsyncTask.execute runs the DispatchRunnable on AsyncTask's shared serial background
        // executor, so this call returns at once.
        AsyncTask.execute(DispatchRunnable(18, description, this))
    }

}
