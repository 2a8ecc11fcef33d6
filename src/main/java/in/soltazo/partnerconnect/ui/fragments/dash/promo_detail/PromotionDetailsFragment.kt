/*
 * Shows one promotion in full: its title, an HTML description with clickable links, a date range
 * and an image. The promotion comes from the navigation arguments and is stored on the view model.
 * The views are filled once, on the first onCreateView, and later calls return the same root.
 * Tapping the image goes to a ClickDispatcher that holds this fragment.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.promo_detail

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.DateUtils
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import base.BaseFragment
import app.binding.DropDownBinding
import app.click.ClickDispatcher
import app.util3.StringUtils
import androidx.viewbinding.ViewBindings
import `in`.soltazo.partnerconnect.eaglecoats.R
import promotiondetails.PromotionDetailsFragmentArgs
import promotiondetails.PromotionViewModel

class PromotionDetailsFragment : BaseFragment() {
    lateinit var binding: DropDownBinding
    var viewModel: PromotionViewModel? = null
    /**
     * Read lazily from the fragment arguments. The first read, at the view model assignment,
     * throws IllegalStateException if the fragment was opened without arguments.
     */
    private val navArgs by NavArgsLazy(PromotionDetailsFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(PromotionViewModel::class.java)
            val view = inflater.inflate(R.layout.fragment_promotion_details, container, false)
            // Views are bound by ID, and a missing one throws NullPointerException naming it.
            // Below, addNewView gets the title, labelView the description, titleView the dates and
            // dropDownView the image.
            binding = DropDownBinding(
                view as NestedScrollView,
                ViewBindings.findChildViewById(view, R.id.image_promotion) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_promotion)),
                ViewBindings.findChildViewById(view, R.id.promotion_detail_date_label) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.promotion_detail_date_label)),
                ViewBindings.findChildViewById(view, R.id.promotion_detail_description_label) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.promotion_detail_description_label)),
                ViewBindings.findChildViewById(view, R.id.promotion_detail_title_label) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.promotion_detail_title_label))
            )
            viewModel?.promotion = navArgs.promotion
            (binding.addNewView as TextView).setText(viewModel?.promotion?.title)
            (binding.labelView as TextView).setText(viewModel?.promotion?.getHTMLParsedDescription())
            (binding.labelView as TextView).setMovementMethod(LinkMovementMethod.getInstance())
            val startDate: String? = viewModel?.promotion?.startDate
            val endDate: String? = viewModel?.promotion?.endDate
            // Both ends use the pattern of a two-digit day, short month name, comma and four-digit
            // year, joined by a spaced dash.
            binding.titleView.setText(
                String.format(
                    "%s - %s",
                    DateUtils.format(startDate, "dd MMM, yyyy"),
                    DateUtils.format(endDate, "dd MMM, yyyy")
                )
            )
            val imageUrl = viewModel?.promotion?.imageUrls
            // The image is loaded only when imageUrls is not null or empty; otherwise the view
            // keeps whatever the layout gives it.
            if (!StringUtils.isNullOrEmpty(imageUrl))
                StringUtils.loadImage(
                    R.drawable.default_image,
                    binding.dropDownView as ImageView, imageUrl
                )
            binding.dropDownView.setOnClickListener(ClickDispatcher(22, this@PromotionDetailsFragment))
        }
        setupScreen()
        return binding.root
    }
}
