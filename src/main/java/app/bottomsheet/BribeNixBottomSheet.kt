/*
 * Shows a bottom sheet listing the forms passed in under "flex_forms" and reports the user's
 * choice to an ActionCallback. The callback is copied from the companion's sharedListener in
 * onCreate, and onDestroy clears it again. In onViewCreated the adapter gets its own callback,
 * which relays item taps after dismissing and lets confirmations through only when every required
 * form is completed. The form list is then loaded into the adapter, and a drag callback keeps the
 * sheet expanded.
 */
package app.bottomsheet

import app.adapters.FormListAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.click.DispatchingClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.ListDialogBinding
import `in`.soltazo.partnerconnect.eaglecoats.R
import app.listeners.ActionCallback
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import app.util3.showShortToast

class BribeNixBottomSheet : BottomSheetDialogFragment() {
    override fun getTheme() = R.style.BottomSheetDialogTheme

    /**
     * Uses the context stored in onAttach, which runs before the dialog is created, so the
     * lateinit field is already set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(context, theme)

    companion object {
        // Read by each sheet when it is created; that sheet keeps its own copy and clears this
        // field on destroy if it still holds the same value.
        var sharedListener: ActionCallback? = null
    }

    private var listener: ActionCallback? = null
    /**
     * Set in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var binding: ListDialogBinding? = null

    /**
     * Public, so a caller may fill it directly, but onCreate replaces it whenever arguments are
     * present.
     */
    var forms = arrayListOf<FormCoreData>()
    private val adapter = FormListAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is read only once, so reassigning sharedListener later does not change this
        // sheet's listener.
        listener = sharedListener

        arguments?.let {
            // A missing "flex_forms" entry gives an empty list rather than null.
            forms = it.getParcelableArrayList("flex_forms") ?: arrayListOf()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ListDialogBinding.inflateListDialog(inflater, container)
        return binding?.root
    }

    override fun onDestroy() {
        // The identity check stops a newer sheet's callback, stored in sharedListener after this
        // one was created, from being wiped.
        if (sharedListener === listener) sharedListener = null
        listener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val behaviour = dialog.behavior
            val stateListener = BribeNixSheetStateListener(behaviour)
            behaviour.addBottomSheetCallback(stateListener)
        }

        adapter.listener = object : ActionCallback {
            override fun onItemClick(pos: Int) {
                // Dismisses first, so the sheet closes even when no listener is set.
                dismiss()
                listener?.onItemClick(pos)
            }

            override fun onConfirm() {
                for (form in forms) {
                    // Confirmation stops at the first required form not yet completed and toasts
                    // its title. listener is then not called. Optional forms never block,
                    // and an empty list confirms at once.
                    if (form.meta.isRequired && !form.isCompleted) {
                        showShortToast(getString(R.string.please_complete_form_s, form.meta.formTitle))
                        return
                    }
                }

                listener?.onConfirm()
            }
        }

        binding?.recyclerView?.adapter = adapter
        // Cleared before filling, so a recreated view does not show the forms twice.
        adapter.items.clear()

        if (forms.isNotEmpty()) {
            adapter.items.addAll(forms)
        }

        // A full refresh, because the whole list was replaced.
        adapter.notifyDataSetChanged()

        binding?.cancelButton?.setOnClickListener {
            dismiss()
        }

        // The confirm button goes through DispatchingClickListener with kind 5 and this sheet.
        binding?.confirmButton?.setOnClickListener(
            DispatchingClickListener(5, this)
        )
    }

    // Keeps the sheet expanded as soon as the user starts dragging it
    class BribeNixSheetStateListener(
        private val sheetBehavior: BottomSheetBehavior<FrameLayout>
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Every other state change is ignored, and onSlide does nothing.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
}
