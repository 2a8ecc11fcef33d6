package `in`.soltazo.partnerconnect.ui.fragments.dash.promo_detail

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.n_2
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import base.BaseFragment
import app.binding.DropDownBinding
import app.click.ClickDispatcher
import com.google.android.gms.internal.measurement.n0_2
import helpers.ViewFinder
import `in`.soltazo.partnerconnect.eaglecoats.R
import promotiondetails.PromotionDetailsFragmentArgs
import promotiondetails.PromotionViewModel

/**
 * Shows one promotion that is passed in through navigation arguments.
 */
class PromotionDetailsFragment : BaseFragment() {
    lateinit var binding: DropDownBinding
    var viewModel: PromotionViewModel? = null
    /**
     * Reading navArgs throws IllegalStateException when the fragment has no arguments bundle.
     */
    private val navArgs by NavArgsLazy(PromotionDetailsFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Views are inflated and filled only once per fragment instance. Later calls skip this
        // block and return the same root.
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(PromotionViewModel::class.java)
            val view = inflater.inflate(R.layout.fragment_promotion_details, container, false)
            binding = DropDownBinding(
                view as NestedScrollView,
                ViewFinder.findChildViewById(view, R.id.image_promotion) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_promotion)),
                ViewFinder.findChildViewById(view, R.id.promotion_detail_date_label) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.promotion_detail_date_label)),
                ViewFinder.findChildViewById(view, R.id.promotion_detail_description_label) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.promotion_detail_description_label)),
                ViewFinder.findChildViewById(view, R.id.promotion_detail_title_label) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.promotion_detail_title_label))
            )
            // The promotion is stored in the view model before any of its fields are read for
            // display.
            viewModel?.promotion = navArgs.promotion
            binding.title.setText(viewModel?.promotion?.getTitle())
            binding.description.setText(viewModel?.promotion?.getHTMLParsedDescription())
            // Lets the links in the parsed HTML description respond to taps.
            binding.description.setMovementMethod(LinkMovementMethod.getInstance())
            val startDate: String? = viewModel?.promotion?.startDate
            val endDate: String? = viewModel?.promotion?.endDate
            // The date line is "start - end". Each side is passed to n_2.P with the pattern "dd
            // MMM, yyyy".
            binding.date.setText(
                String.format(
                    "%s - %s",
                    n_2.P(startDate, "dd MMM, yyyy"),
                    n_2.P(endDate, "dd MMM, yyyy")
                )
            )
            val imageUrl = viewModel?.promotion?.getImageUrls()
            // The image is loaded only when n0_2.Q returns false for imageUrl.
            if (!n0_2.Q(imageUrl))
                n0_2.T(
                    R.drawable.default_image,
                    binding.image, imageUrl
                )
            // The click listener is set whether or not an image was loaded.
            binding.image.setOnClickListener(ClickDispatcher(22, this@PromotionDetailsFragment))
        }
        setupScreen()
        return binding.root
    }
}
