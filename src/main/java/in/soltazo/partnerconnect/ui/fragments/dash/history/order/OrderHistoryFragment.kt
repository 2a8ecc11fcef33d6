/*
 * Shows an orders list and a coupons list as two paged lists in one screen, switched by a
 * segmented toggle and filtered by a date range picked from the options menu. Feature flags on the
 * application decide which lists can appear and which one opens first. selectSegment starts
 * collecting a list the first time it is shown and refreshes it on later visits. Two view model
 * flags record which lists have been started, and onDateRangeSelected and view recreation act only
 * on those lists. The binding, adapters and view model are held on the fragment, so a rebuilt view
 * reuses them.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.history.order

import app.adapters.RedemptionHistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.binding.RewardDetailBinding
import app.callbacks2.DispatchListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import java.util.Calendar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import orderhistory.CouponItemClickListener
import orderhistory.OrderHistoryViewModel
import orderhistory.OrderItemClickListener
import orderhistory.OrderLoadStateObserver
import orderhistory.RedemptionLoadStateObserver
import orderhistory.SegmentCheckedListener
import app.adapters.OrderAdapter
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment as RangePickerDialog
import androidx.viewbinding.ViewBindings

/**
 * Keeps its binding and both adapters in fields, so they outlive a destroyed view and are handed
 * back on the next onCreateView.
 */
class OrderHistoryFragment : BaseFragment() {


    /**
     * Set once, on the first onCreateView. Its isLoading flag is set when orders collection starts
     * and hasMoreItems when coupons collection starts.
     */
    lateinit var viewModel: OrderHistoryViewModel

    lateinit var binding: RewardDetailBinding

    /**
     * Created with the fragment, not the view, so paging state and loaded pages remain when the
     * view is rebuilt.
     */
    val ordersAdapter: OrderAdapter = OrderAdapter()
    val couponsAdapter: RedemptionHistoryAdapter = RedemptionHistoryAdapter()

    companion object {
        const val DEFAULT_INDEX = 0

        // With error true the list is hidden and mgs is shown. With error false the list comes
        // back, mgs is unused, and the old text stays in the hidden error view.
        fun showOrdersError(fragment: OrderHistoryFragment, error: Boolean, mgs: String) {
            if (error) {
                fragment.binding.recyclerHistory.visibility = View.GONE
                fragment.binding.errorMsg.visibility = View.VISIBLE
                fragment.binding.errorMsg.text = mgs
            } else {
                fragment.binding.recyclerHistory.visibility = View.VISIBLE
                fragment.binding.errorMsg.visibility = View.GONE
            }
        }

        // The same switch as showOrdersError, applied to the coupons list and its own error text.
        fun showCouponsError(fragment: OrderHistoryFragment, error: Boolean, mgs: String) {
            if (error) {
                fragment.binding.recyclerCouponHistory.visibility = View.GONE
                fragment.binding.errorMsgCoupon.visibility = View.VISIBLE
                fragment.binding.errorMsgCoupon.text = mgs
            } else {
                fragment.binding.recyclerCouponHistory.visibility = View.VISIBLE
                fragment.binding.errorMsgCoupon.visibility = View.GONE
            }
        }
    }

    fun showOrdersError(error: Boolean, mgs: String) = showOrdersError(this, error, mgs)

    /**
     * A date range was picked ("yyyy-MM-dd"): both lists that are being shown reload for it.
     */
    fun onDateRangeSelected(startDate: String, endDate: String) {
        viewModel.filterRequest.startDate = startDate
        viewModel.filterRequest.endDate = endDate
        // Example: if only coupons have been shown so far, isLoading is false, so only the coupons
        // source gets the new dates and reloads.
        if (viewModel.isLoading) {
            viewModel.ordersSource.updateRequest(viewModel.filterRequest)
            ordersAdapter.refresh()
        }
        if (viewModel.hasMoreItems) {
            viewModel.couponsSource.updateRequest(viewModel.filterRequest)
            couponsAdapter.refresh()
        }
    }

    fun showCouponsError(error: Boolean, mgs: String) = showCouponsError(this, error, mgs)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every call, including when the kept view is returned below.
        showBottomNav(showBottom = false)
        // The view is kept across recreations once it has been built
        if (this::binding.isInitialized && this::viewModel.isInitialized) {
            // Collectors started for the previous view ended with it, so the started lists
            // are collected again for this view.
            if (viewModel.isLoading) collectOrders()
            if (viewModel.hasMoreItems) collectCoupons()
            return binding.root
        }
        // Scoped to this fragment as owner, so the same instance and its started flags are used
        // for as long as the fragment lives.
        viewModel =
            ViewModelProvider(this).get(
                OrderHistoryViewModel::class.java
            )
        val view = inflater.inflate(
            R.layout.fragment_order_history,
            container,
            false
        )

        // Throws with the resource name of the first required child that is not found, so a layout
        // missing any of the nine views fails here rather than later, through the binding.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val errorMsg = ViewFinder.findChild(view, R.id.error_msg) as TextView?
            ?: missingView(R.id.error_msg)
        val errorMsgCoupon = ViewFinder.findChild(view, R.id.error_msg_coupon) as TextView?
            ?: missingView(R.id.error_msg_coupon)
        val linCoupons = ViewFinder.findChild(view, R.id.lin_coupons) as FrameLayout?
            ?: missingView(R.id.lin_coupons)
        val linOrderrs = ViewFinder.findChild(view, R.id.lin_orderrs) as FrameLayout?
            ?: missingView(R.id.lin_orderrs)
        val radioCoupons = ViewFinder.findChild(view, R.id.radio_coupons) as MaterialButton?
            ?: missingView(R.id.radio_coupons)
        val radioOrders = ViewFinder.findChild(view, R.id.radio_orders) as MaterialButton?
            ?: missingView(R.id.radio_orders)
        val recyclerCouponHistory = ViewFinder.findChild(view, R.id.recycler_coupon_history) as RecyclerView?
            ?: missingView(R.id.recycler_coupon_history)
        val recyclerHistory = ViewFinder.findChild(view, R.id.recycler_history) as RecyclerView?
            ?: missingView(R.id.recycler_history)
        val segmentGroup = ViewFinder.findChild(view, R.id.segment_group) as MaterialButtonToggleGroup?
            ?: missingView(R.id.segment_group)

        // The inflated root must be a ConstraintLayout, or this cast throws.
        binding = RewardDetailBinding(
            view as ConstraintLayout,
            errorMsg,
            errorMsgCoupon,
            linCoupons,
            linOrderrs,
            radioCoupons,
            radioOrders,
            recyclerCouponHistory,
            recyclerHistory,
            segmentGroup,
            0
        )
        // Example: coupons enabled with invoices disabled takes the second branch, which hides the
        // toggle and opens coupons. With neither flag enabled the toggle is hidden, selectSegment
        // is never called, and no list is collected.
        if (MyApplication.AppHelper.isCouponPointsEnabled() && MyApplication.AppHelper.isProductInvoiceEnabled()
        ) {
            binding.segmentGroup.visibility = View.VISIBLE
            binding.radioOrders.visibility = View.VISIBLE
            binding.radioCoupons.visibility = View.VISIBLE
            selectSegment("orders", true)
        } else if (MyApplication.AppHelper.isCouponPointsEnabled()) {
            binding.segmentGroup.visibility = View.GONE
            binding.radioCoupons.visibility = View.VISIBLE
            binding.radioOrders.visibility = View.GONE
            selectSegment("coupons", true)
        } else if (MyApplication.AppHelper.isProductInvoiceEnabled()) {
            binding.segmentGroup.visibility = View.GONE
            binding.radioOrders.visibility = View.VISIBLE
            binding.radioCoupons.visibility = View.GONE
            selectSegment("orders", true)

        } else binding.segmentGroup.visibility = View.GONE
        // Added after the initial selectSegment, so setting isChecked there reaches no listener on
        // this group.
        binding.segmentGroup.addOnButtonCheckedListener(
            SegmentCheckedListener(
                this,
                0
            )
        )
        ordersAdapter.clickListener = OrderItemClickListener(this)
        binding.recyclerHistory.adapter = ordersAdapter

        couponsAdapter.navigator = CouponItemClickListener(this)
        binding.recyclerCouponHistory.adapter = couponsAdapter


        // Both load-state listeners are added only when the view is first built, so returning the
        // kept view never attaches them twice.
        ordersAdapter.addLoadStateListener(OrderLoadStateObserver(this))
        couponsAdapter.addLoadStateListener(RedemptionLoadStateObserver(this))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner at RESUMED, the menu is present only while this view is
        // resumed and is removed when the view is destroyed, so repeated view creation does not
        // stack copies of it.
        activity?.addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.range_history_menu, menu)
                // Forces the date range item visible, whatever the menu resource sets.
                menu.findItem(R.id.date_range_menu).isVisible = true
            }

            override fun onPrepareMenu(menu: Menu) {

            }

            override fun onMenuClosed(menu: Menu) {

            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == R.id.date_range_menu) {
                    // The picker opens only while the fragment has a context. True is still
                    // returned for the date range item when the picker is not shown, so the
                    // selection counts as handled.
                    if (this@OrderHistoryFragment.context != null) {
                        val datePicker =
                            RangePickerDialog.newInstance(DispatchListener(23, this@OrderHistoryFragment))

                        datePicker.setCalendar(Calendar.getInstance())
                        // Shown through the framework fragment manager of the host, which the cast
                        // requires to be an AppCompatActivity.
                        datePicker.show(
                            (this@OrderHistoryFragment.context as AppCompatActivity)
                                .fragmentManager, "smoothDateRangePicker"
                        )
                    }
                    true
                } else false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

    }

    /**
     * checkedId is expected to be "orders" or "coupons"; any other value only sets searchText.
     * fromFirst checks the matching button, which the initial selection in onCreateView relies on.
     */
    fun selectSegment(checkedId: String, fromFirst: Boolean) {
        viewModel.searchText = checkedId
        if (checkedId == "orders") {
            binding.linOrderrs.visibility = View.VISIBLE
            binding.linCoupons.visibility = View.GONE
            if (fromFirst) {
                binding.radioOrders.isChecked = true
            }
            // On the first visit the flag is set and collection starts, which loads the first
            // page, so the refresh is skipped. Later visits refresh instead. Example: orders
            // (collect), then coupons (collect), then orders again (refresh).
            var skipInitial = false
            if (!viewModel.isLoading) {
                viewModel.isLoading = true
                skipInitial = true
                collectOrders()
            }
            if (!skipInitial) {
                ordersAdapter.refresh()
            }
        } else if (checkedId == "coupons") {
            binding.linOrderrs.visibility = View.GONE
            binding.linCoupons.visibility = View.VISIBLE
            if (fromFirst) {
                binding.radioCoupons.isChecked = true
            }
            var skipInitial = false
            // The same first-visit rule as for orders, with hasMoreItems as the started flag.
            if (!viewModel.hasMoreItems) {
                viewModel.hasMoreItems = true
                skipInitial = true
                collectCoupons()
            }
            if (!skipInitial) {
                // Push the current filter to every list that has already been started
                val filterRequest = viewModel.filterRequest
                // Unlike the orders branch, a revisit here also sends the filter to the orders
                // source, though only the coupons list reloads.
                if (viewModel.isLoading) {
                    viewModel.ordersSource.updateRequest(filterRequest)
                }
                if (viewModel.hasMoreItems) {
                    viewModel.couponsSource.updateRequest(filterRequest)
                }
                couponsAdapter.refresh()
            }
        }
    }

    // collectLatest cancels submitting the previous PagingData when a new one arrives. Both run
    // for as long as the current view lives.
    private fun collectOrders() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.orders.collectLatest { ordersAdapter.submitData(it) }
    }

    private fun collectCoupons() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.coupons.collectLatest { couponsAdapter.submitData(it) }
    }
}

// View lookup of the hand-built binding above.
private object ViewFinder {
    fun findChild(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}

// The order history screen hides the bottom navigation.
private fun BaseFragment.showBottomNav(showBottom: Boolean) = setupScreen(showBottom)

// The range picker opens with today as the latest selectable date.
private fun RangePickerDialog.setCalendar(calendar: Calendar) = setMaxDate(calendar)
