/*
 * Shows a bottom sheet for entering an amount, built from a layout whose root is a
 * NestedScrollView. onCreate fills the listener and wallet configuration from the arguments.
 * onCreateView then looks up the required child views and wraps them in a MultiLayoutBinding,
 * which onViewCreated uses to attach a ClickDispatcher to its contentView. The dialog is built
 * from the context kept in onAttach and is set to the expanded state in onStart.
 */
package app.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import callbacks.OnAmountEnteredListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.WalletConfig
import app.click.ClickDispatcher
import app.binding.MultiLayoutBinding

class AmountSelectionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and null until then, so every reader goes through safe calls.
     */
    var binding: MultiLayoutBinding? = null

    /**
     * Kept in onAttach for onCreateDialog; the fragment lifecycle calls onAttach first, and
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var contextz: Context

    /**
     * Both are filled only from the arguments in onCreate, under "wallet_config" and "listener";
     * without arguments they stay null.
     */
    var walletConfig: WalletConfig? = null
    var listener: OnAmountEnteredListener? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(contextz, theme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.contextz = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // From API 33 the typed overload yields null for a missing key. Below it, the untyped
            // result is cast with a non-null cast, so both keys must be present or onCreate
            // throws.
            if (Build.VERSION.SDK_INT >= 33) {
                listener = arguments!!.getSerializable(
                    "listener",
                    OnAmountEnteredListener::class.java
                )
                walletConfig = arguments!!.getSerializable("wallet_config", WalletConfig::class.java)
            } else {
                listener =
                    arguments!!.getSerializable("listener") as OnAmountEnteredListener
                walletConfig = arguments!!.getSerializable("wallet_config") as WalletConfig
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated root is cast to NestedScrollView, so the layout's top element must be that
        // type. Passing false leaves attaching the view to the dialog.
        val findChildViewById = inflater.inflate(
            R.layout.amount_selection_bottom_sheet,
            container,
            false
        ) as NestedScrollView

        // Each required child is looked up by ID, and a missing one stops view creation with a
        // NullPointerException naming that resource.
        val amountInput = findChildViewById.findViewById<TextInputEditText>(R.id.amount_input)
            ?: throw NullPointerException(
                "Missing required view with ID: ${findChildViewById.resources.getResourceName(R.id.amount_input)}"
            )

        val continueButton = findChildViewById.findViewById<Button>(R.id.continue_button)
            ?: throw NullPointerException(
                "Missing required view with ID: ${findChildViewById.resources.getResourceName(R.id.continue_button)}"
            )

        val divider = findChildViewById.findViewById<Barrier>(R.id.divider)
            ?: throw NullPointerException(
                "Missing required view with ID: ${findChildViewById.resources.getResourceName(R.id.divider)}"
            )

        val tilAmountInput = findChildViewById.findViewById<TextInputLayout>(R.id.til_amount_input)
            ?: throw NullPointerException(
                "Missing required view with ID: ${findChildViewById.resources.getResourceName(R.id.til_amount_input)}"
            )

        val titleLabel = findChildViewById.findViewById<TextView>(R.id.title_label)
            ?: throw NullPointerException(
                "Missing required view with ID: ${findChildViewById.resources.getResourceName(R.id.title_label)}"
            )

        binding = MultiLayoutBinding(
            findChildViewById,
            amountInput,
            continueButton,
            divider,
            tilAmountInput,
            titleLabel
        )
        return findChildViewById
    }

    /**
     * Runs once the view sits in the dialog, so requireView().parent is the container whose
     * BottomSheetBehavior can be looked up.
     */
    override fun onStart() {
        super.onStart()
        // Open the sheet fully expanded.
        BottomSheetBehavior.from(requireView().parent as View).setState(3)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Does nothing while binding is null; otherwise the listener is bound to this fragment.
        binding?.contentView?.setOnClickListener(
            ClickDispatcher(
                2,
                (this)
            )
        )
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
