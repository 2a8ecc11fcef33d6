/*
 * Shows a bottom sheet where the user picks a quantity for one cart product, which arrives as a
 * parcelable under "cart_data". The fragment lifecycle sets things up in order: onAttach stores
 * the context, onCreate reads the product, onCreateView looks up each required view and builds
 * binding, and onViewCreated seeds quantity, configures the field and unit label, and attaches
 * listeners. Those listener objects receive this fragment, so quantity, binding and
 * enteredQuantity are state they share with it. updateQuantity writes quantity into the text
 * field, and enteredQuantity parses it back out.
 */
package app.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.DialogActionListener
import app.binding.ConstraintBinding
import app.cart2.CartProduct
import cart.CartUpdateListener
import app.util3.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.soltazo.partnerconnect.eaglecoats.R
import ui.listeners.ClickHandler
import androidx.viewbinding.ViewBindings

class SelectQtyBottomSheet : BottomSheetDialogFragment() {
    /**
     * Stays null when no arguments are supplied; in that case onViewCreated dismisses the sheet.
     */
    var cartItem: CartProduct? = null
    /**
     * Set in onAttach. onCreateDialog, showRemoveDialog and updateQuantity all read it, so none of
     * them may run before attach.
     */
    lateinit var hostContext: Context
    /**
     * Assigned in onCreateView. The code below treats secondView as the quantity EditText and
     * titleView as the unit label.
     */
    lateinit var binding: ConstraintBinding
    /**
     * Starts at 1.0 and is replaced in onViewCreated before the field is first filled.
     */
    @JvmField
    var quantity: Double = 1.0

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built with the theme that getTheme also returns.
        return BottomSheetDialog(hostContext, R.style.BottomSheetDialogTheme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.hostContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            cartItem = arguments?.getParcelable("cart_data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.bottom_sheet_select_qty, container, false)
        // Reassigned before each lookup, so if a lookup fails, missingId names the first required
        // view that was not found.
        var missingId = R.id.product_description_add_to_cart_button
        val appCompatButton =
            ViewBindings.findChildViewById(rootView, R.id.product_description_add_to_cart_button) as Button?
        if (appCompatButton != null) {
            missingId = R.id.qty_label
            val qtyLabel = ViewBindings.findChildViewById(rootView, R.id.qty_label) as EditText?
            if (qtyLabel != null) {
                missingId = R.id.qty_minus_button
                val qtyMinusButton = ViewBindings.findChildViewById(rootView, R.id.qty_minus_button) as ImageView?
                if (qtyMinusButton != null) {
                    missingId = R.id.qty_plus_button
                    val qtyPlusButton = ViewBindings.findChildViewById(rootView, R.id.qty_plus_button) as ImageView?
                    if (qtyPlusButton != null) {
                        missingId = R.id.qty_unit
                        val qtyUnit = ViewBindings.findChildViewById(rootView, R.id.qty_unit) as TextView?
                        if (qtyUnit != null) {
                            missingId = R.id.select_qty_label
                            val selectQtyLabel =
                                ViewBindings.findChildViewById(rootView, R.id.select_qty_label) as TextView?
                            if (selectQtyLabel != null) {
                                val constraintLayout: ConstraintLayout =
                                    rootView as ConstraintLayout
                                // The view arguments are positional. The last argument, 0, is
                                // passed through unchanged.
                                binding = ConstraintBinding(
                                    constraintLayout,
                                    appCompatButton,
                                    qtyLabel,
                                    qtyMinusButton,
                                    qtyPlusButton,
                                    qtyUnit,
                                    selectQtyLabel,
                                    0
                                )
                                return constraintLayout
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when one of the lookups above returned null. The exception
        // carries that view's resource name.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a product the sheet is dismissed, and the let block below is skipped, so no
        // listeners are attached.
        if (cartItem == null) {
            dismiss()
        }
        cartItem?.let { cartProduct ->
            quantity =
                if (cartProduct.getRoundedQty() <= 0.0) cartProduct.getClampedInitQty() else cartProduct.getRoundedQty()

            val effectivePrecision: Int = cartProduct.getEffectivePrecision()
            // When precision is 0 or less, the field uses TYPE_CLASS_NUMBER. Otherwise it is given
            // the raw input type value 8194.
            if (effectivePrecision > 0) (binding.secondView as EditText).setInputType(8194)
            else (binding.secondView as EditText).setInputType(InputType.TYPE_CLASS_NUMBER)

            // An order quantity type of 1 always hides the unit label. Any other type shows the
            // trimmed unit only when it is non-empty.
            if (cartProduct.getOrderQtyType() == 1) {
                binding.titleView.setVisibility(View.GONE)
            } else {
                val trimmedUnit: String? = cartProduct.getOrderingUnitTrimmed()
                if (!StringUtils.isNullOrEmpty(trimmedUnit)) {
                    binding.titleView.setVisibility(View.VISIBLE)
                    binding.titleView.setText(trimmedUnit)
                } else binding.titleView.setVisibility(View.GONE)
            }
            // The field is filled before the text watcher is added on the next line, so this
            // initial setText does not reach QtyTextWatcher.
            updateQuantity(effectivePrecision)
            (binding.secondView as EditText).addTextChangedListener(QtyTextWatcher(this))
            // firstIconView and firstView share CartAddClickListener and are told apart only by
            // the last argument, 0 or 1.
            binding.firstIconView.setOnClickListener(CartAddClickListener(this, cartProduct, 0))
            binding.secondIconView.setOnClickListener(
                ClickHandler(
                    12,
                    this,
                    cartProduct
                )
            )
            binding.firstView.setOnClickListener(CartAddClickListener(this, cartProduct, 1))
        }
    }

    /**
     * Recomputed on every access from the current text of the quantity field.
     */
    val enteredQuantity: Double
        get() {
            val stringQuantity = StringUtils.textOf((binding.secondView as EditText))
            return StringUtils.parseQuantity(stringQuantity)
        }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled. Only the positive button acts,
     * passing code 1 and the item to DialogActionListener. The negative button just closes the
     * dialog.
     */
    fun showRemoveDialog(cartItem: CartProduct?) {
        val message = this.getString(R.string.are_you_sure_you_want_to_remove)
        val yes = this.getString(R.string.yes)
        val no = this.getString(R.string.no)
        val clickListener = DialogActionListener(
            1,
            this,
            cartItem
        )
        val dialog =
            MaterialAlertDialogBuilder(hostContext, R.style.DialogTheme).apply {
                setMessage(message)
                setPositiveButton(yes, clickListener)
                setNegativeButton(no, null)
                setCancelable(false)
            }
        dialog.show()
    }

    /**
     * Formats quantity with the given precision as the last argument to formatDecimal. It then
     * hides the soft keyboard using the quantity field's window token.
     */
    fun updateQuantity(precision: Int) {
        (binding.secondView as EditText).setText(
            StringUtils.formatDecimal(
                quantity.toString(),
                0, precision
            )
        )
        val inputManager: InputMethodManager = hostContext.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        inputManager.hideSoftInputFromWindow((binding.secondView as EditText).getWindowToken(), 0)
    }

    companion object {
        /**
         * A single static slot shared by every instance of this sheet. It starts as null.
         */
        @JvmField
        var cartUpdateListener: CartUpdateListener? = null
    }
}
