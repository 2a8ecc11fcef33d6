/*
 * Shows one reward redemption order. On the first view creation it inflates the layout, checks
 * that every child view it needs exists, and wraps the kept views in RewardOrderDetailBinding. It
 * then attaches OrderSkuAdapter to the item list and asks RewardService for the order detail of
 * args.redemptionId. The returned LiveData goes to RewardOrderDetailObserver, which is given this
 * fragment. The options menu hides the bill item and stores the comments item. A comments tap
 * passes viewModel.comment through n_2.K and n0_2.e0.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.reward.order_item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.adapters.OrderSkuAdapter
import app.binding.RewardOrderDetailBinding
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.RewardService
import `in`.soltazo.partnerconnect.rest.request.order.GetOrderRequest
import base.BaseFragment
import rewards.orderdetail.RewardOrderDetailArgs
import rewards.orderdetail.RewardOrderDetailObserver
import rewards.orderdetail.RewardOrderDetailViewModel
import app.util3.AppUtils
import rewards.StringHelperNames as n0_2
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import androidx.navigation.NavController
import androidx.fragment.app.Fragment
import rewards.DateHelperNames as n_2

/**
 * Setup of the view, the adapter wiring and the data request happens only while binding is
 * uninitialized. Later onCreateView calls reuse the same root view.
 */
class RewardOrderDetailFragment : BaseFragment() {

    /**
     * Created with the fragment, so the same adapter instance stays attached when the view is
     * reused.
     */
    val adapter = OrderSkuAdapter()
    /**
     * Its isInitialized check is the guard in onCreateView, so setup runs at most once per
     * fragment instance.
     */
    lateinit var binding: RewardOrderDetailBinding
    /**
     * Assigned only inside the first-time block; the comments menu action reads comment from it.
     */
    internal lateinit var viewModel: RewardOrderDetailViewModel

    private val args: RewardOrderDetailArgs by navArgs()
    /**
     * Null until onCreateMenu runs, then replaced each time the menu is inflated.
     */
    var commentsMenuItem: MenuItem? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The toast is shown even when navigation fails. If no NavController is found, the exception
     * is printed and the screen stays where it is.
     */
    fun showMessageAndNavigateUp(s: String?) {
        AppUtils.showToast(s)
        try {
            ViewFinder.findNavController(this).o()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHomeAsUp()
        if (!this::binding.isInitialized) {
            // Scoped to this fragment through ViewModelProvider(this), so the view model outlives
            // configuration changes of the fragment.
            viewModel = ViewModelProvider(this).get(RewardOrderDetailViewModel::class.java)
            // attachToRoot is false: the container only supplies layout params, and the fragment
            // manager adds the view.
            val view = inflater.inflate(R.layout.fragment_reward_order_detail, container, false)

            // Finds a required child view, failing the way generated view binding does when it is missing
            @Suppress("UNCHECKED_CAST")
            fun <T : View> findRequiredView(id: Int): T =
                ViewFinder.findChildViewById(view, id) as T?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                    )

            val cashLabel = findRequiredView<TextView>(R.id.cash_label)
            val cashValue = findRequiredView<TextView>(R.id.cash_value)
            val rewardsLabel = findRequiredView<TextView>(R.id.rewards_label)
            val rewardsValue = findRequiredView<TextView>(R.id.rewards_value)
            // Views that the binding does not keep are still looked up, so a layout lacking any of
            // them fails here with the resource name.
            findRequiredView<TextView>(R.id.single_order_id)
            val singleOrderIdLabel = findRequiredView<TextView>(R.id.single_order_id_label)
            findRequiredView<TextView>(R.id.single_order_items_label)
            val recyclerView = findRequiredView<RecyclerView>(R.id.single_order_items_recycler_view)
            findRequiredView<TextView>(R.id.single_order_placed)
            val singleOrderPlacedLabel = findRequiredView<TextView>(R.id.single_order_placed_label)
            findRequiredView<TextView>(R.id.single_order_status)
            val singleOrderStatusLabel = findRequiredView<TextView>(R.id.single_order_status_label)
            findRequiredView<TextView>(R.id.single_order_submitted_by)
            val singleOrderSubmittedByLabel = findRequiredView<TextView>(R.id.single_order_submitted_by_label)
            findRequiredView<TextView>(R.id.single_order_total_items)
            val singleOrderTotalItemsLabel = findRequiredView<TextView>(R.id.single_order_total_items_label)
            findRequiredView<TextView>(R.id.update_date)
            val updateDateLabel = findRequiredView<TextView>(R.id.update_date_label)

            // The root is cast to RelativeLayout, so a different root type in the layout throws
            // ClassCastException. Arguments must follow the constructor's order.
            binding = RewardOrderDetailBinding(
                view as RelativeLayout,
                cashLabel,
                cashValue,
                rewardsLabel,
                rewardsValue,
                singleOrderIdLabel,
                recyclerView,
                singleOrderPlacedLabel,
                singleOrderStatusLabel,
                singleOrderSubmittedByLabel,
                singleOrderTotalItemsLabel,
                updateDateLabel
            )

            recyclerView.adapter = adapter

            val request = GetOrderRequest()
            // The redemption id from the navigation arguments becomes the order id of the request.
            request.orderId = args.redemptionId

            // With no context, no request is made and the screen stays empty. The observer is tied
            // to viewLifecycleOwner and is registered only on the first creation.
            context?.let { RewardService.getPartnerRewardOrderDetail(it, request).observe(
                viewLifecycleOwner,
                Observer(RewardOrderDetailObserver(this))
            ) }
        }
        // On later calls this is the root built the first time.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner at RESUMED, so the menu shows only while the view is resumed
        // and is removed when the view is destroyed.
        activity?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
                inflater.inflate(R.menu.order_detail_menu, menu)
                menu.findItem(R.id.bill).isVisible = false
                commentsMenuItem = menu.findItem(R.id.comments)
            }
            override fun onPrepareMenu(menu: Menu) {}
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.comments -> {
                        // With a null comment nothing happens, but the tap is still reported as
                        // handled.
                        viewModel.comment?.let { c ->
                            context?.let { ct -> n0_2.e0(ct, n_2.K(c)) }
                        }
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}

// The reward order screen shows the toolbar with its back arrow and no bottom navigation.
private fun BaseFragment.setHomeAsUp() = setupToolbar()

// Back to the previous screen.
private fun NavController.o() = navigateUp()

// View lookup and navigation for this screen.
private object ViewFinder {
    // Returns null when no descendant has the id; findRequiredView turns that into an exception.
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
