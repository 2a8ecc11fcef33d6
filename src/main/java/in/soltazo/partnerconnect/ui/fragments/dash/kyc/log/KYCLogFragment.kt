/*
 * Shows the log entries for one KYC record, identified by navigation arguments that are read
 * lazily from the fragment's arguments. onCreateView builds the binding, layout manager and
 * adapter hookup only once, but it reloads the logs and reattaches the add-comment click handler
 * every time the view is created. loadLogs builds a SubmitKYCRequest from the arguments and
 * observes KYCService.getKycLogs. handleResponse dismisses the shared loader, shows an alert on
 * failure, and either fills the adapter through dataLoaded or shows the empty label. The
 * companion's extension functions showAlert and toggleEmptyView act on the fragment's binding and
 * context.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.kyc.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.KycLogAdapter
import app.bottomsheet.ObserverCallback
import app.click.ClickDispatcher
import app.util2.LoaderDialogState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.KYCService
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.request.kyc.SubmitKYCRequest
import `in`.soltazo.partnerconnect.rest.response.kyc.KYCLogItem
import base.BaseFragment
import views.DividerBinding
import kyc.KYCLogArgs
import kyclog.KYCLogClickListener

class KYCLogFragment : BaseFragment() {

    /**
     * The arguments are parsed on the first access to value. If the fragment has no arguments,
     * that access throws IllegalStateException.
     */
    val viewModelLazy = NavArgsLazy(KYCLogArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    val args: NavArgsLazy<KYCLogArgs>
        get() = viewModelLazy

    val adapter = KycLogAdapter()

    /**
     * loadLogs fetches only when this is non-null. It is set in onCreateView, so a fetch needs
     * onCreateView to have run first.
     */
    var viewModel: KYCLogClickListener? = null
    var binding: DividerBinding? = null

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * Does nothing when the fragment is detached. The dialog cannot be cancelled and closes
         * only through the OK button, which takes no other action.
         */
        fun KYCLogFragment.showAlert(message: String) {
            context?.also {
                MaterialAlertDialogBuilder(it, R.style.DialogTheme)
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.okay)) { _, _ ->

                    }
                    .setNegativeButton(null, null)
                    .setCancelable(false)
                    .create()
                    .show()
            }
        }

        /**
         * When bool is true, s is shown in the empty label and the list is hidden. When it is
         * false, the label is hidden, the list is shown and s is ignored. A null binding makes
         * this a no-op.
         */
        fun KYCLogFragment.toggleEmptyView(
            bool: Boolean,
            s: String
        ) {
            if (bool) {
                with(binding) {
                    this?.emptyLabel?.visibility = View.VISIBLE
                    this?.emptyLabel?.text = s
                    this?.recyclerView?.visibility = View.GONE
                }
            } else {
                with(binding) {
                    this?.emptyLabel?.visibility = View.GONE
                    this?.recyclerView?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null || viewModel == null) {
            viewModel = ViewModelProvider(this)[KYCLogClickListener::class.java]
            val root = inflater.inflate(R.layout.fragment_kyc_log, container, false)
            // Id of the first required view that could not be found
            var missingId = R.id.add_comment
            var bound: DividerBinding? = null
            val addComment = ViewBindings.findChildViewById<FloatingActionButton>(root, R.id.add_comment)
            if (addComment != null) {
                // As in the KYC list screen, missingId advances before each lookup so the thrown
                // message names the first absent view.
                missingId = R.id.empty_label
                val emptyLabel = ViewBindings.findChildViewById<TextView>(root, R.id.empty_label)
                if (emptyLabel != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
                    if (recyclerView != null) {
                        bound = DividerBinding(root as ConstraintLayout, addComment, emptyLabel, recyclerView, 4)
                    }
                }
            }
            binding = bound ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(missingId))
            )
            // Nested scrolling is turned off so the list does not take part in nested scrolling
            // with a scrolling parent.
            binding?.recyclerView?.also {
                val layout = LinearLayoutManager(context)
                it.layoutManager = layout
                it.isNestedScrollingEnabled = false
                it.adapter = adapter
            }
        }
        // This runs on every view creation, so returning to this fragment fetches the logs again.
        loadLogs()
        binding?.addComment?.setOnClickListener(ClickDispatcher(17, this))
        return binding?.root
    }

    fun loadLogs() {
        context?.also { context ->
            val request = SubmitKYCRequest()
            // kycId is always sent. kycDataId is set only when it is above DEFAULT_VALUE (0), so a
            // value of 0 or -1 leaves the request's own default.
            request.kycId = viewModelLazy.value.kycId
            if (viewModelLazy.value.kycDataId > DEFAULT_VALUE) {
                request.kycDataId = viewModelLazy.value.kycDataId
            }
            viewModel?.let {
                // If getKycLogs returns null, nothing is observed and the screen keeps its current
                // state.
                KYCService.getKycLogs(context, request)?.observe(viewLifecycleOwner,
                    ObserverCallback(5, ::handleResponse))
            }
        }
    }

    private fun handleResponse(response: GenericResponse<*>?) {
        if (response != null) {
            // The loader is dismissed for any non-null response, whether it succeeded or failed.
            LoaderDialogState.dismissLoader()
            // On a throwable, only the alert is shown and the empty view and list keep their
            // state.
            if (response.throwable != null) {
                showAlert(getString(R.string.oops_something_went_wrong_please_try_again))
            } else {
                // The payload is checked as a Collection first. A null or empty result, or a
                // response with errorStatus set, shows the "no logs" label.
                if (!response.errorStatus) {
                    val items = response.t as Collection<*>?
                    if (items != null && !items.isEmpty()) {
                        toggleEmptyView(false, "")
                        val list = response.t as List<KYCLogItem>?
                        dataLoaded(list)
                    } else {
                        toggleEmptyView(true, getString(R.string.no_logs_available))
                    }
                } else {
                    toggleEmptyView(true, getString(R.string.no_logs_available))
                }
            }
        } else {
            showAlert(getString(R.string.failed_to_get_comments_please_try_again))
        }
    }

    /**
     * Replaces the adapter's logs with the whole list and redraws every row. A null or empty list
     * leaves the logs already shown.
     */
    private fun dataLoaded(list: List<KYCLogItem>?) {
        list?.takeIf(List<KYCLogItem>::isNotEmpty)
            ?.also {
                adapter.apply {
                    logs.clear()
                    logs.addAll(it)
                    notifyDataSetChanged()
                }
            }
    }
}
