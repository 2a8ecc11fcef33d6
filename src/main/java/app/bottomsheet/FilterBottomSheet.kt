/*
 * Shows the filter attributes for one category and reports the selection through an
 * OnAttribFilterListener. The listener, the already selected attribute ids and the category id are
 * read from arguments in onCreate. onCreateView builds the binding by hand. onViewCreated then
 * attaches a new FilterAdapter, shows a loading label and asks ProductService for the category's
 * filters. showMessage swaps between a message-only layout and the normal content, and the two
 * buttons are wired through the click dispatcher classes with this sheet.
 */
package app.bottomsheet

import app.adapters.FilterAdapter
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.click.DispatchingClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.MultiLayoutBinding
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.interfaces.OnAttribFilterListener
import `in`.soltazo.partnerconnect.rest.ProductService
import `in`.soltazo.partnerconnect.rest.request.FilterRequest

class FilterBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onAttach and used to build the dialog and the filter request.
     */
    private lateinit var context: Context
    private lateinit var binding: MultiLayoutBinding
    var adapter: FilterAdapter? = null

    var listener: OnAttribFilterListener? = null

    companion object {
        const val defaultValue = 0
    }

    var selectedFilters = arrayListOf<Int>()
    var categoryId = 0

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(context, theme)

    /**
     * When show is true only titleView stays visible, with msg as its text; when false, titleView
     * is hidden and the other three views return. binding is lateinit, so a call before
     * onCreateView throws, and the getContext check only skips calls made while detached.
     */
    fun showMessage(msg: String, show: Boolean) {
        if (getContext() != null) {
            if (show) {
                (binding.titleView as TextView).text = msg
                binding.titleView.visibility = View.VISIBLE
                binding.actionView.visibility = View.GONE
                binding.valueView.visibility = View.GONE
                binding.contentView.visibility = View.GONE
            } else {
                binding.actionView.visibility = View.VISIBLE
                binding.titleView.visibility = View.GONE
                binding.valueView.visibility = View.VISIBLE
                binding.contentView.visibility = View.VISIBLE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        bundle?.let {
            // From Android 13 the typed getSerializable is used, and a missing entry yields null;
            // on older versions a missing entry makes the non-null cast throw.
            listener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializable(
                    "listener",
                    OnAttribFilterListener::class.java
                )
            else
                it.getSerializable("listener") as OnAttribFilterListener
            // "filters" is required: if it is missing, !! throws NullPointerException.
            selectedFilters = it.getIntegerArrayList("filters")!!
            // getInt returns 0 when "category_id" is absent.
            categoryId = it.getInt("category_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_filters, container, false)

        // Child views the layout must contain
        fun <T : View> findRequired(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        binding = MultiLayoutBinding(
            view as RelativeLayout,
            findRequired<TextView>(R.id.apply_filter_button),
            findRequired<TextView>(R.id.bottom_sheet_filter_label),
            findRequired<TextView>(R.id.bottom_sheet_reset_filter_button),
            findRequired<TextView>(R.id.filter_error_text),
            findRequired<RecyclerView>(R.id.filter_recycler_view),
            3
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh adapter is made for each view. Keeping it in the public field lets code that
        // receives this sheet reach it.
        val adapter = FilterAdapter()
        this.adapter = adapter
        (binding.actionView as RecyclerView).adapter = adapter

        val request = FilterRequest()
        request.catId = categoryId

        // The label is shown before the request starts, so only the loading text is visible until
        // a result arrives.
        showMessage(getString(R.string.loading_data___), true)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself survives.
        ProductService.getCategoryFilters(context, request).observe(viewLifecycleOwner) {
            // FilterResultHandler replaces the list with the filters offering a choice, or shows
            // the no-filters / failure message.
            FilterResultHandler(this)(it)
        }

        // valueView is handled by DispatchingClickListener with kind 4 and this sheet.
        binding.valueView.setOnClickListener(
            DispatchingClickListener(
                4,
                this
            )
        )

        // Apply hands the selected attribute ids to the listener and closes the sheet
        // (ClickDispatcher kind 3).
        binding.contentView.setOnClickListener(ClickDispatcher(3, this))
    }
}
