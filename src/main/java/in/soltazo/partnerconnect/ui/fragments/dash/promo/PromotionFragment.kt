/*
 * Builds the promotions banner screen, which shows a looping pager of promotion banners or a
 * message when there are none. On the first onCreateView the fragment creates its view model and
 * binding. It then either shows the items the view model already holds or asks BaseService for
 * promotions and hands the result to a PromotionsHandler built with this fragment. showPromotions
 * switches between the pager and the message, so it must run only after the binding exists.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.adapters.BannerPromotionAdapter
import base.BaseFragment
import com.asksira.loopingviewpager.LoopingViewPager
import androidx.viewbinding.ViewBindings
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.BaseService
import layoutbinding.LanguageItemBinding
import promotions.PromotionListViewModel
import promotions.PromotionsHandler

class PromotionFragment : BaseFragment() {
    lateinit var binding: LanguageItemBinding
    var viewModel: PromotionListViewModel? = null

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model doubles as a first-call flag. Later calls skip inflation and return the
        // same binding root, so the views and their state outlive view recreation.
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(PromotionListViewModel::class.java)
            val view = inflater.inflate(R.layout.fragment_promotions, container, false)
            // Each required child is looked up by ID, and a missing one throws
            // NullPointerException naming the resource, so a layout change fails at once here.
            binding = LanguageItemBinding(
                view as ConstraintLayout,
                ViewBindings.findChildViewById(view, R.id.error_msg) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.error_msg)),
                ViewBindings.findChildViewById(view, R.id.view_pager) as LoopingViewPager?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_pager)),
                6
            )
            // Keeps two pages on each side of the current one alive.
            binding.viewPager.setOffscreenPageLimit(2)
            // Show the promotions already loaded, otherwise fetch them
            if (!viewModel?.items.isNullOrEmpty()) {
                showPromotions()
            } else {
                val context = context
                if (context != null && viewModel != null) {
                    // getAllPromos may return null, in which case nothing is observed and the
                    // screen keeps its inflated state.
                    val promotionLiveData = BaseService.getAllPromos(context, 1)
                    promotionLiveData?.observe(
                        this@PromotionFragment.viewLifecycleOwner,
                        Observer(PromotionsHandler(context, this@PromotionFragment))
                    )
                }
            }
        }
        setupScreen()
        return binding.root
    }

    fun showPromotions() {
        // Null and empty lists are treated alike: the pager is hidden and the no-promotions text
        // takes its place.
        if (viewModel?.items.isNullOrEmpty()) {
            val msg = getString(R.string.no_promotions_found)
            (binding.errorMsg as TextView).text = msg
            binding.errorMsg.visibility = View.VISIBLE
            binding.viewPager.visibility = View.GONE
        } else {
            // A new adapter is built on every call, so repeated calls replace the pager's content
            // rather than adding to it.
            val adapter = BannerPromotionAdapter(
                context,
                viewModel?.items ?: ArrayList(),
                1
            )
            val viewPager = binding.viewPager as LoopingViewPager
            viewPager.setAdapter(adapter)
            val viewPagerWrapper = binding.viewPager as LoopingViewPager
            // Starts the looping pager over on its first page.
            viewPagerWrapper.reset()
            binding.viewPager.visibility = View.VISIBLE
            binding.errorMsg.visibility = View.GONE
        }
    }
}
