/*
 * Shows the reward wallet screen: a balance header built from args.summary, a transaction list in
 * PelriRaAdapter, and a label for the date range held in viewModel.request. onCreateView builds
 * KycItemBinding and the wiring once per fragment instance. That wiring gives the adapter a
 * RewardNavigationListener, collects PelriRaInitCollector in the view lifecycle scope and sends
 * adapter load states to LoadStateHandler. onViewCreated fills the header in coupon-cash or points
 * mode and adds a menu for a date-range picker and for history. onDateRangeSelected writes the new
 * range into the request before refreshing the adapter.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.reward.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.DispatchListener
import app.rewards.adapter.PelriRaAdapter
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import screens.KycItemBinding
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import java.util.Calendar
import base.BaseFragment
import pelrira.LoadStateHandler
import pelrira.RewardClickListener
import pelrira.RewardNavigationListener
import pelrira.PelriRaFragmentArgs
import pelrira.PelriRaInitCollector
import pelrira.PelriRaViewModel
import ui.listeners.ClickHandler
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment as DatePickerController
import app.util3.AppUtils
import androidx.navigation.fragment.NavHostFragment
import rewards.DateHelperNames as n_2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder

class PelriRaFragment : BaseFragment() {

    /**
     * Created with the fragment, so one adapter instance and its listeners live as long as the
     * fragment.
     */
    val adapter = PelriRaAdapter()

    private val args: PelriRaFragmentArgs by navArgs()

    lateinit var viewModel: PelriRaViewModel
    /**
     * Together with viewModel, it gates the one-time setup in onCreateView.
     */
    private lateinit var binding: KycItemBinding

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * true hides the list and shows msg in errorMsg. false shows the list and hides errorMsg,
     * ignoring msg and leaving the old text in place.
     */
    fun setEmptyState(isEmpty: Boolean, msg: String?) {
        when (isEmpty) {
            true -> {
                binding.recyclerHistory.visibility = View.GONE
                binding.errorMsg.visibility = View.VISIBLE
                binding.errorMsg.text = msg
            }
            false -> {
                binding.recyclerHistory.visibility = View.VISIBLE
                binding.errorMsg.visibility = View.GONE
            }
        }
    }

    /**
     * Same behaviour as setEmptyState, under a second name.
     */
    fun showEmptyState(isEmpty: Boolean, msg: String?) = setEmptyState(isEmpty, msg)

    /**
     * Modal dialog whose OK button only dismisses it. setCancelable(false) keeps back presses and
     * outside taps from closing it. Without a context nothing is shown.
     */
    fun showMessage(message: String) {
        context?.let {
            val positiveText = getString(R.string.okay)
            val builder = AlertDialogBuilder(it, R.style.DialogTheme)

            builder.setPositiveButton(positiveText, null)
            builder.setNegativeButton("", null)
            builder.setMessage(message)
            builder.setCancelable(false)
            builder.create().show()
        }
    }


    /**
     * A date range was picked ("yyyy-MM-dd"): the label and the transactions follow it.
     */
    fun onDateRangeSelected(startDate: String, endDate: String) {
        // Both dates are stored before refresh so that the reload reads the new range. Refreshing
        // first would reload with the old one.
        viewModel.request.startDate = startDate
        viewModel.request.endDate = endDate
        updateRangeLabel()
        adapter.refresh()
    }

    /**
     * Reads the range from the request, not from the picker. Each date goes through n_2.P with the
     * "dd-MMM-yy" pattern and is then placed into the s_to_s string.
     */
    fun updateRangeLabel() {
        binding.rangeLabel.text = getString(
            R.string.s_to_s,
            n_2.P(viewModel.request.startDate, "dd-MMM-yy"),
            n_2.P(viewModel.request.endDate, "dd-MMM-yy")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHomeAsUp()
        // Setup runs if either lateinit field is missing. When it does run, viewModel is fetched
        // again from the provider, which returns the same instance for this fragment.
        if (!this::binding.isInitialized || !this::viewModel.isInitialized) {
            viewModel = ViewModelProvider(this).get(PelriRaViewModel::class.java)
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            val view = inflater.inflate(R.layout.fragment_reward_transaction, container, false)

            // Finds a required child view, failing the way generated view binding does when it is missing
            @Suppress("UNCHECKED_CAST")
            fun <T : View> findRequiredView(id: Int): T =
                ViewFinder.findChildViewById(view, id) as T?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                    )

            val errorMsg = findRequiredView<TextView>(R.id.error_msg)
            val rangeLabel = findRequiredView<TextView>(R.id.range_label)
            val recyclerHistory = findRequiredView<RecyclerView>(R.id.recycler_history)
            val redeemablePoints = findRequiredView<AppCompatTextView>(R.id.redeemable_points)
            val redeemablePointsTitle = findRequiredView<AppCompatTextView>(R.id.redeemable_points_title)
            val rewardBalance = findRequiredView<AppCompatTextView>(R.id.reward_balance)
            val rewardBalanceTitle = findRequiredView<AppCompatTextView>(R.id.reward_balance_title)
            val totalRewardsSection = findRequiredView<ConstraintLayout>(R.id.total_rewards_section)
            val withdrawBalance = findRequiredView<ExtendedFloatingActionButton>(R.id.withdraw_balance)

            // The root must be a ConstraintLayout or the cast throws. Arguments follow the binding
            // constructor's order.
            binding = KycItemBinding(
                view as ConstraintLayout,
                errorMsg,
                rangeLabel,
                recyclerHistory,
                redeemablePoints,
                redeemablePointsTitle,
                rewardBalance,
                rewardBalanceTitle,
                totalRewardsSection,
                withdrawBalance
            )

            // The listener is set before the adapter is attached, so rows bound from the start
            // already have it.
            val rewarNavigation = RewardNavigationListener(this)
            adapter.listener = rewarNavigation
            binding.recyclerHistory.adapter = adapter

            // The collection is cancelled when the view is destroyed. It is started only inside
            // the one-time block.
            viewLifecycleOwner.lifecycleScope.launch { PelriRaInitCollector(this@PelriRaFragment).collect() }

            // Inside the guard, so this load-state listener is added to the adapter only once.
            adapter.addLoadStateListener(LoadStateHandler(this))

            // Shows the range the view model starts with, before the user picks any dates.
            updateRangeLabel()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The summary comes from the navigation arguments and feeds every header value and click
        // listener below.
        val rewardSummary = args.summary

        // Coupon-cash mode shows confirmed cash with the withdraw button visible. The other mode
        // shows confirmed points with a coin icon and hides the button.
        if (MyApplication.isCouponCashEnabled) {
            binding.rewardBalanceTitle.text = getString(R.string.wallet_balance)
            AppUtils.setAmount(binding.rewardBalance, rewardSummary.confirmedCash, 0, 2)
            binding.withdrawBalance.visibility = View.VISIBLE
            binding.withdrawBalance.setOnClickListener(RewardClickListener(this, rewardSummary, 0))
            // Only in this mode does the balance title get a ClickHandler; the points branch gives
            // it a RewardClickListener instead.
            binding.rewardBalanceTitle.setOnClickListener(ClickHandler(13, this, rewardSummary))
        } else {
            binding.rewardBalanceTitle.text = getString(R.string.wallet_balance)
            AppUtils.setAmount(
                binding.rewardBalance,
                rewardSummary.confirmedPoints,
                0,
                1,
                iconRes = R.drawable.ic_coin_20
            )
            binding.withdrawBalance.visibility = View.GONE
            // The RewardClickListener here gets 1 where the withdraw button above gets 0.
            binding.rewardBalanceTitle.setOnClickListener(RewardClickListener(this, rewardSummary, 1))
        }

        activity?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
                inflater.inflate(R.menu.range_history_menu, menu)
                // History is offered only when coupon cash or direct-invoice-only is on. The date
                // range item is always shown.
                menu.findItem(R.id.history_menu).isVisible = MyApplication.isCouponCashEnabled || MyApplication.isDirectInvoiceOnly
                menu.findItem(R.id.date_range_menu).isVisible = true
            }

            override fun onPrepareMenu(menu: Menu) {}

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.date_range_menu -> {
                        // The cast throws if the context is not an AppCompatActivity. The picker
                        // is shown through the activity's platform fragmentManager under the tag
                        // "smoothDateRangePicker".
                        if (context != null) {
                            val datePickerController: DatePickerController =
                                DatePickerController.newInstance(DispatchListener(28, this@PelriRaFragment))
                            // setDate caps the selectable range at the current day and time.
                            datePickerController.setDate(Calendar.getInstance())
                            datePickerController.show(
                                (context as AppCompatActivity).fragmentManager,
                                "smoothDateRangePicker"
                            )
                        }
                        true
                    }
                    R.id.history_menu -> {
                        // When both flags are true, coupon cash wins and opens redemption history.
                        // A navigation failure is printed, and the tap is still reported as
                        // handled.
                        try {
                            if (MyApplication.isCouponCashEnabled) {
                                ViewFinder.findNavController(this@PelriRaFragment)
                                    .navigate(R.id.toRedemptionHistoryFragment, Bundle(), null)
                            } else if (MyApplication.isDirectInvoiceOnly) {
                                ViewFinder.findNavController(this@PelriRaFragment)
                                    .navigate(R.id.toOrderHistoryFragment, Bundle(), null)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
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

// Module switches of the client settings, read through MyApplication's helper.
private val MyApplication.Companion.isCouponCashEnabled: Boolean
    get() = MyApplication.AppHelper.isCouponCashEnabled
/**
 * Used for both the history item's visibility and the choice of order history in the menu action.
 */
private val MyApplication.Companion.isDirectInvoiceOnly: Boolean
    get() = MyApplication.AppHelper.isDirectInvoiceOnly

// The wallet screen shows the toolbar with its back arrow and no bottom navigation.
private fun BaseFragment.setHomeAsUp() = setupToolbar()

// The range picker opens with today as the latest selectable date.
private fun DatePickerController.setDate(calendar: Calendar) = setMaxDate(calendar)

// View lookup and navigation for this screen.
private object ViewFinder {
    // Returns null when no descendant has the id; findRequiredView turns that into an exception.
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
