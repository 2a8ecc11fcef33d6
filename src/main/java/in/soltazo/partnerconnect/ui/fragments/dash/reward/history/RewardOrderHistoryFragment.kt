/*
 * Shows reward orders as a paged list, filtered by a date range held in the view model.
 * onCreateView creates the binding and adapter once per fragment, starts loadHistory, attaches a
 * load-state listener and writes the range label. A menu item opens a range picker.
 * onDateRangeSelected stores a new range, relabels it and makes the adapter reload.
 * updateErrorState switches the screen between the list and an error text.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.reward.history

import app.rewards.adapter.RewardOrderHistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import app.callbacks2.DispatchListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.eaglecoats.databinding.FragmentRewardOrderHistoryBinding
import java.util.Calendar
import kotlinx.coroutines.launch
import orderhistory.HistoryAdapterListener
import orderhistory.HistoryLoadListener
import orderhistory.RewardOrderHistoryViewModel
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment as DatePickerController
import app.util.formatDate
import androidx.paging.CombinedLoadStates

class RewardOrderHistoryFragment : BaseFragment() {

    companion object{
        const val DEFAULT_INDEX = 0

        /**
         * With isError true the list is hidden and msg is shown in errorMsg. Otherwise the list is
         * shown and errorMsg is hidden, keeping its last text.
         */
        fun updateErrorState(fragment: RewardOrderHistoryFragment, isError: Boolean, msg: String) {
            if (isError) {
                // show error message and error textview
                    fragment.binding.recyclerHistory.visibility = View.GONE
                    fragment.binding.errorMsg.visibility = View.VISIBLE
                    fragment.binding.errorMsg.text = msg

            } else {
                // else show the list and hide the error message
                fragment.binding.let {
                        it.recyclerHistory.visibility = View.VISIBLE
                    it.errorMsg.visibility = View.GONE
                }
            }
        }

    }

    lateinit var binding: FragmentRewardOrderHistoryBinding
    /**
     * The adapter belongs to the fragment instance, not to the view. It therefore lives as long as
     * the cached binding does.
     */
    val adapter = RewardOrderHistoryAdapter()
    lateinit var viewModel: RewardOrderHistoryViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupScreen(this@RewardOrderHistoryFragment)
        // On this reuse path, loadHistory, the listeners and the label are not set up again.
        if (::binding.isInitialized && ::viewModel.isInitialized ) {
            return binding.root
        }

        viewModel = ViewModelProvider(this).get(RewardOrderHistoryViewModel::class.java)
        binding = FragmentRewardOrderHistoryBinding.inflate(inflater, container, false)
        adapter.listener = HistoryAdapterListener(this@RewardOrderHistoryFragment)
        binding.recyclerHistory.adapter = adapter
        // The coroutine only starts loadHistory, which registers an observer and returns without
        // suspending.
        viewLifecycleOwner.lifecycleScope.launch {
            // fetch history data and update page view
            loadHistory(this@RewardOrderHistoryFragment)

        }

        // HistoryLoadListener is passed where a (CombinedLoadStates) -> Unit is expected. It is
        // called on every load-state change of the list.
        adapter.setLoadListener(HistoryLoadListener(this@RewardOrderHistoryFragment))

        // The first label uses whatever range the view model already holds.
        updateRangeLabel()
        return binding.root
    }

    /**
     * A date range was picked ("yyyy-MM-dd"): the label and the list follow it.
     */
    fun onDateRangeSelected(startDate: String, endDate: String) {
        // The fields are set in place on the same dateRange object that loadHistory passed to
        // getResultStream. No new stream is requested.
        viewModel.dateRange.startDate = startDate
        viewModel.dateRange.endDate = endDate
        updateRangeLabel()
        // refresh() drops the current paged data and loads it again from a new paging source.
        adapter.refresh()
    }

    private fun updateRangeLabel() {
        // Both ends are reformatted from the stored form to dd-MMM-yy and placed into the two
        // slots of R.string.s_to_s.
        binding.rangeLabel.text = getString(
            R.string.s_to_s,
            formatDate(viewModel.dateRange.startDate, "dd-MMM-yy"), formatDate(
                viewModel.dateRange.endDate, "dd-MMM-yy"
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Bound to viewLifecycleOwner at RESUMED, the menu exists only while the view is resumed.
        // It is removed when the view is destroyed.
        activity?.addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {

            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.range_history_menu, menu)
                // Forces the range item visible, whatever the menu resource sets.
                menu.findItem(R.id.date_range_menu).isVisible = true
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.date_range_menu -> {
                        val calendar = Calendar.getInstance()
                        var day = calendar[Calendar.DAY_OF_MONTH]
                        var month = calendar[Calendar.MONTH]
                        var year = calendar[Calendar.YEAR]
                        // The picker is built and shown only while the fragment has a context. It
                        // uses the host activity's framework fragmentManager under the tag
                        // smoothDateRangePicker.
                        context?.let {
                            val datePickerController = DatePickerController.newInstance(
                                DispatchListener(27, this@RewardOrderHistoryFragment)
                            )
                            // setDate is the private extension at the end of the file. It sets the
                            // picker's maximum date, not its selected date.
                            datePickerController.setDate(Calendar.getInstance())
                            datePickerController.show((context as (AppCompatActivity)).fragmentManager, "smoothDateRangePicker")
                        }
                        // Returning true marks the click as handled. Any other item returns false
                        // and is left to other menu handlers.
                        true
                    }
                    else -> false
                }
            }

            override fun onMenuClosed(menu: Menu) {
            }
        }, this.viewLifecycleOwner, Lifecycle.State.RESUMED)

    }

}

/**
 * Pages the reward orders of the view model's date range into the list. The fragment keeps its
 * first view (onCreateView reuses the binding), so the list follows the fragment's lifecycle.
 */
fun loadHistory(fragment: RewardOrderHistoryFragment) {
    // The stream is observed with the fragment as owner, not its view. Each PagingData it emits
    // replaces the list through the non-suspending submitData, under the fragment's lifecycle.
    fragment.viewModel.repo.getResultStream(fragment.viewModel.dateRange)
        .observe(fragment) {
            fragment.adapter.submitData(fragment.lifecycle, it)
        }
}

// The range picker opens with today as the latest selectable date.
private fun DatePickerController.setDate(calendar: Calendar) = setMaxDate(calendar)

// Load-state updates of the reward order list.
private fun RewardOrderHistoryAdapter.setLoadListener(listener: (CombinedLoadStates) -> Unit) =
    addLoadStateListener(listener)
