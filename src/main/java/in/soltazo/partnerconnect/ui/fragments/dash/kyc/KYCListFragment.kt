/*
 * Shows the list of KYC forms. On the first view creation it gets a KycViewModel, inflates the
 * layout and binds its required child views, throwing a NullPointerException that names the first
 * view it cannot find. Once the view exists, it attaches listeners that hold this fragment to the
 * adapter and shows a busy label. It then observes the forms from KYCService through a
 * KycListResponseHandler that also receives the fragment. showStatus swaps visibility between that
 * label and the list.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.KycDataAdapter
import app.binding.ListDialogBinding
import app.bottomsheet.ObserverCallback
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.KYCService
import kyc.KycFormFieldListener
import kyc.KycItemClickListener
import kyc.KycListResponseHandler
import kyc.KycViewModel
import base.BaseFragment

class KYCListFragment : BaseFragment() {

    /**
     * Created with the fragment rather than the view, so the same adapter and its data are
     * attached again each time onViewCreated runs.
     */
    val adapter = KycDataAdapter()

    lateinit var viewModel: KycViewModel
    lateinit var binding: ListDialogBinding

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupScreen()
        // When the view is recreated, the first viewModel and binding are kept and the same root
        // view is returned again.
        if (!::viewModel.isInitialized || !::binding.isInitialized) {
            viewModel = ViewModelProvider(this)[KycViewModel::class.java]
            val root = inflater.inflate(R.layout.fragment_kyc_list, container, false)
            // Id of the first required view that could not be found
            var missingId = R.id.cancel_button
            var bound: ListDialogBinding? = null
            val cancelButton = ViewBindings.findChildViewById<Button>(root, R.id.cancel_button)
            if (cancelButton != null) {
                // missingId moves forward just before each lookup, so a failed lookup reports its
                // own id; for example, if cancel_button is found but confirm_button is not, the
                // message names confirm_button.
                missingId = R.id.confirm_button
                val confirmButton = ViewBindings.findChildViewById<Button>(root, R.id.confirm_button)
                if (confirmButton != null) {
                    missingId = R.id.divider
                    // The divider Barrier is only checked for presence and is not passed to the
                    // binding.
                    if (ViewBindings.findChildViewById<Barrier>(root, R.id.divider) != null) {
                        missingId = R.id.error_msg
                        val errorMsg = ViewBindings.findChildViewById<TextView>(root, R.id.error_msg)
                        if (errorMsg != null) {
                            missingId = R.id.recycler_view
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
                            if (recyclerView != null) {
                                bound = ListDialogBinding(
                                    root as ConstraintLayout,
                                    cancelButton,
                                    confirmButton,
                                    errorMsg,
                                    recyclerView,
                                    0
                                )
                            }
                        }
                    }
                }
            }
            // Reached with bound still null only if one of the lookups above failed.
            binding = bound ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(missingId))
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners receive this fragment.
        adapter.apply {
            clickListener = KycItemClickListener(fragment = this@KYCListFragment)
            changeListener = KycFormFieldListener(fragment = this@KYCListFragment)
        }
        binding.recyclerView.adapter = adapter

        // With no context, nothing is requested and the busy label is not shown.
        context?.also {
            showStatus(statusLabel = getString(R.string.fetching_data___), isBusy = true)
            KYCService.getKYCForms(context = it).observe(
                viewLifecycleOwner,
                ObserverCallback(5, KycListResponseHandler(context = it, fragment = this))
            )
        }
    }

    /**
     * When isBusy is true, the list is hidden and statusLabel is shown in labelView. When it is
     * false, the list is shown and the label is hidden, and statusLabel is ignored.
     */
    fun showStatus(statusLabel: String, isBusy: Boolean) {
        if (isBusy) {
            with(binding) {
                with(recyclerView) {
                    visibility = View.GONE
                }
                with(labelView) {
                    visibility = View.VISIBLE
                    text = statusLabel
                }
            }
        } else if (!isBusy) {
            with(binding) {
                with(recyclerView) {
                    visibility = View.VISIBLE
                }
                with(labelView) {
                    visibility = View.GONE
                }
            }
        }
    }

}
