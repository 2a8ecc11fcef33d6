/*
 * Shows the paged redemption history between the view model's start and end dates, with an error
 * message in place of the list when needed. The view, binding and view model are built on the
 * first onCreateView and reused later. Item clicks, load states and the search collector are
 * handed to helper objects that receive this fragment. The load-state path can switch the screen
 * through showStatus, which calls updateErrorState.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.history.coupon

import app.adapters.RedemptionHistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.binding.RedemptionHistoryBinding
import app.couponhistory.HistoryItemListener
import app.couponhistory.HistoryLoadStateHandler
import app.couponhistory.InitViewSearchCollector
import app.couponhistory.RedemptionHistoryViewModel
import `in`.soltazo.partnerconnect.eaglecoats.R
import kotlinx.coroutines.launch
import app.util.formatDate

class RedemptionHistoryFragment : BaseFragment() {

    /**
     * Set on the first onCreateView and kept afterwards; the two lateinit checks below decide
     * whether the view is built.
     */
    lateinit var binding: RedemptionHistoryBinding
    lateinit var viewModel: RedemptionHistoryViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every call, before the check, so the toolbar is set up also when the view is
        // reused.
        configureActionBar(backVisible = true)

        if (!this::binding.isInitialized || !this::viewModel.isInitialized) {
            viewModel = ViewModelProvider(this).get(RedemptionHistoryViewModel::class.java)

            val view = inflater.inflate(R.layout.fragment_redeemption_history, container, false)
            val errorMsg = view.findViewById<TextView>(R.id.error_msg)
                ?: throw missingViewError(view, R.id.error_msg)
            val rangeLabel = view.findViewById<TextView>(R.id.range_label)
                ?: throw missingViewError(view, R.id.range_label)
            val recyclerHistory = view.findViewById<RecyclerView>(R.id.recycler_history)
                ?: throw missingViewError(view, R.id.recycler_history)
            binding = RedemptionHistoryBinding(
                view as ConstraintLayout,
                errorMsg,
                rangeLabel,
                recyclerHistory,
                0
            )

            historyAdapter.navigator = HistoryItemListener(this)
            binding.recyclerHistory.adapter = historyAdapter

            // Started in the scope of the current view's lifecycle, so it is cancelled when that
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(block = InitViewSearchCollector(this))
            // Called on each change of the adapter's load state.
            historyAdapter.addLoadStateListener(HistoryLoadStateHandler(this))
            // Both dates use the pattern dd-MMM-yy: day, short month name and two-digit year.
            binding.rangeLabel.text = getString(
                R.string.s_to_s,
                viewModel.startDate.formatDate("dd-MMM-yy"),
                viewModel.endDate.formatDate("dd-MMM-yy")
            )

            return binding.root
        }
        return binding.root
    }

    /**
     * Created with the fragment, so it is ready before onCreateView even though it is declared
     * after it.
     */
    private val historyAdapter = RedemptionHistoryAdapter()

    /** The paged redemption list. */
    val adapter: RedemptionHistoryAdapter
        get() = historyAdapter

    /**
     * Lets code that holds only the fragment toggle the error view.
     */
    companion object {
        fun showStatus(fragment: RedemptionHistoryFragment, show: Boolean, msg: String?) =
            fragment.updateErrorState(show, msg)
    }

}

/**
 * True hides the list and shows the message, which shows empty when null; false shows the list and
 * hides the message without clearing its text.
 */
fun RedemptionHistoryFragment.updateErrorState(show: Boolean, mag: String?) {
    when (show) {
        true -> {
            binding.recyclerHistory.visibility = View.GONE
            binding.errorMsg.visibility = View.VISIBLE
            binding.errorMsg.text = mag
        }
        false -> {
            binding.recyclerHistory.visibility = View.VISIBLE
            binding.errorMsg.visibility = View.GONE
        }
    }
}

/**
 * Names the missing view by its resource name in the exception message.
 */
private fun missingViewError(view: View, id: Int) =
    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

// The redemption history shows the toolbar with its back arrow and no bottom navigation.
private fun BaseFragment.configureActionBar(backVisible: Boolean) = setupToolbar()
