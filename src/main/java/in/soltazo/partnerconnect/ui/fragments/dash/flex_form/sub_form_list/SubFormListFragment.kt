/*
 * Shows the entries of a sub-form as a list and opens the form screen to add or edit them. The
 * view model holds the entries and is seeded once from the navigation arguments. refreshList
 * copies those entries into the adapter and switches between the list and its empty view. Opening
 * a form goes through navigate, which puts a config built from the arguments into the bundle;
 * results come back under SUB_FORM_RESULT_LISTENER, which is registered in onViewCreated. The view
 * and binding are built only on the first onCreateView and reused after that, and viewRestored
 * tells onViewCreated which of the two cases it is in.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form.sub_form_list

import app.adapters.SubFormAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import android.app.Activity
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.models.flex_form.FormConfigModel
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.binding.MultiLayoutBinding
import com.google.android.material.button.MaterialButton
import `in`.soltazo.partnerconnect.eaglecoats.R
import app.form.dialogs.SubFormActionsHandler
import app.form.dialogs.SubFormListFragmentArgs
import app.form.dialogs.SubFormListViewModel
import app.form.dialogs.SubFormResultListener
import app.click.ClickDispatcher

/**
 * Key of the fragment result that carries entries back from the form screen; the listener for it
 * is set in onViewCreated.
 */
private const val SUB_FORM_RESULT_LISTENER = "sub_flex_form_listener"

// Argument keys of the form screen opened for a new entry ("form" is the form it shows)
private const val FORMID = "formId"
private const val SUB_FORM = "form"
private const val FORM_LAYOUT = "formLayout"

class SubFormListFragment : BaseFragment() {
    /**
     * Read lazily from the fragment arguments; requireArguments throws if the fragment was created
     * without any.
     */
    val args by NavArgsLazy(SubFormListFragmentArgs::class) { requireArguments() }
    /**
     * Null until the first onCreateView, then kept for the fragment's lifetime, so the same view
     * is returned when the fragment's view is created again.
     */
    private var binding: MultiLayoutBinding? = null
    /**
     * Exposed as a plain field with no getter or setter.
     */
    @JvmField
    var viewModel: SubFormListViewModel? = null
    /**
     * True when onCreateView returned an existing view; onViewCreated then skips opening the form
     * by default, so coming back to this list does not open the form again.
     */
    private var viewRestored = false
    /**
     * Holds its own list of entries, which refreshList replaces from the view model.
     */
    val adapter = SubFormAdapter()

    /**
     * Shows the list when value is true and valueView in its place otherwise; does nothing while
     * the binding is null.
     */
    private fun setListVisible(value: Boolean) {
        binding?.run {
            actionView.visibility = if (value) View.VISIBLE else View.GONE
            valueView.visibility = if (value) View.GONE else View.VISIBLE
        }
    }

    /**
     * If viewModel or its subForms is null, the adapter keeps its old items but is still redrawn.
     * With three entries itemCount is 3 and the list shows; with none, valueView shows.
     */
    fun refreshList() {
        viewModel?.subForms?.let {
            adapter.items.run {
                clear()
                addAll(it)
            }
        }
        adapter.notifyDataSetChanged()
        val showActionView = adapter.itemCount > 0
        setListVisible(showActionView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Builds everything only when there is no binding or no view model yet; otherwise the
        // existing view is returned as it is.
        if (binding == null || viewModel == null) {
            viewModel = ViewModelProvider(this).get(SubFormListViewModel::class.java)
            // Seeded from the arguments once per view model. Running this again would append the
            // same forms twice.
            viewModel?.takeIf { !it.seeded }?.run { seeded = true; subForms.addAll(args.formList.toList()) }
            val view = inflater.inflate(R.layout.fragment_sub_form_list, container, false)
            val addNewItem = view.findViewById<TextView>(R.id.add_new_item)
                ?: throw missingViewError(view, R.id.add_new_item)
            val continueButton = view.findViewById<MaterialButton>(R.id.continue_button)
                ?: throw missingViewError(view, R.id.continue_button)
            val errorMessage = view.findViewById<TextView>(R.id.errorMessage)
                ?: throw missingViewError(view, R.id.errorMessage)
            val labelText = view.findViewById<TextView>(R.id.label_text)
                ?: throw missingViewError(view, R.id.label_text)
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
                ?: throw missingViewError(view, R.id.recycler_view)
            binding = MultiLayoutBinding(
                view as ConstraintLayout,
                addNewItem,
                continueButton,
                errorMessage,
                labelText,
                recyclerView,
                8
            )
            // A freshly built view, so onViewCreated may still open the form by default.
            viewRestored = false
            adapter.listener = SubFormActionsHandler(this)
            (binding?.actionView as RecyclerView?)?.adapter = adapter
            setListVisible(adapter.itemCount > 0)
            // Adds a new entry: the empty sub-form gets the current entry count, or 0 when the
            // view model has no list, so with two entries it is built with 2.
            binding?.contentView?.setOnClickListener {
                viewModel?.apply {
                    val subForm = buildEmptySubForm(viewModel?.subForms?.size ?: 0, args.subForm)

                    navigate(
                        getActivity(),
                        R.id.bribeNixFragment,
                        bundleOf(FORMID to subForm.meta.formId, SUB_FORM to subForm, FORM_LAYOUT to args.subForm.meta)
                    )
                }
            }
            // Outside edit mode both the add control and the label are hidden, so no form can be
            // opened from this screen.
            if (!args.isEdit) {
                binding?.contentView?.visibility = View.GONE
                binding?.labelView?.visibility = View.GONE
            } else {
                binding?.contentView?.visibility = View.VISIBLE
                binding?.labelView?.visibility = View.VISIBLE
                // Opens the form with the sub-form from the arguments itself rather than an empty
                // one.
                binding?.labelView?.setOnClickListener {
                    navigate(getActivity(), R.id.bribeNixFragment, bundleOf(FORMID to args.subForm.meta.formId, SUB_FORM to args.subForm, FORM_LAYOUT to args.subForm.meta))
                }
            }
            // Continue hands the entries back to the form that opened the list.
            continueButton.setOnClickListener(ClickDispatcher(15, this))
            // Fills the adapter from the view model, which may already hold the seeded entries.
            refreshList()
        } else {
            viewRestored = true
        }
        (activity as AppCompatActivity?)?.supportActionBar?.title =
            args.subForm.meta.formTitle ?: getString(R.string.fill_form_data_camelcase)
        // The title above and the toolbar are set on every call, also when the view is reused; the
        // title falls back to a generic string when the form has none.
        setupToolbar()
        return binding?.rootLayout
    }

    /**
     * Opens the form screen for a new entry: the sub-form config is copied with identifier -1,
     * so its result is appended to the list.
     */
    fun navigate(activity: Activity?, destinationId: Int, bundle: Bundle) {
        // The config is built from the result of AppUtils.deepCopy rather than from args.pjpData
        // itself, then set up as an editable, non-history sub-form of args.subForm with identifier
        // -1.
        val model = AppUtils.deepCopy(args.pjpData, FormConfigModel::class.java)
        model.formId = args.subForm.meta.formId
        model.isSubForm = true
        model.isHistory = false
        model.isViewOnly = false
        model.identifier = -1L
        bundle.putParcelable("configData", model)
        // The config travels under "configData" in the same bundle as the caller's keys.
        NavHostFragment.findNavController(this).navigate(destinationId, bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In edit mode with openFormByDefault, the first view opens the new-entry form at once by
        // clicking the add control; any exception from that is printed and the list stays on
        // screen.
        if (args.isEdit) {
            try {
                if (args.openFormByDefault) {
                    if (!viewRestored) {
                        binding?.contentView?.performClick()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Registered on each new view; a new registration for the same key replaces the earlier
        // one.
        setFragmentResultListener(SUB_FORM_RESULT_LISTENER, SubFormResultListener(this))
    }
}

/**
 * Builds the exception thrown when the inflated layout lacks a required view, naming that view by
 * its resource name.
 */
private fun missingViewError(view: View, id: Int) =
    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
