/*
 * Bottom sheet for choosing a quantity of a volume-based cart item. Launcher.show puts the item
 * into the fragment's arguments and stores the update listener in the companion. After that,
 * onCreate reads the item back and onCreateView builds the binding, throwing if a required child
 * view is missing. onViewCreated copies the item's limit and current quantity, sets the input type
 * and unit label, and wires the minus, plus and add controls. qty is the working value that
 * refreshQtyText writes into the field, and cancelling shows a loader before posting a delayed
 * runnable.
 */
package app.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemFormBinding
import app.click.ClickDispatcher
import app.cart.CartUpdateListener
import app.tasks2.DispatchRunnable
import app.util2.LoaderDialogState
import androidx.viewbinding.ViewBindings
import app.util3.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.category.VolumeBasedQtyModel

class QtySelectionSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Static, so it outlives any one sheet and is replaced by each Launcher.show; only the
         * item, not the listener, travels in the arguments.
         */
        @JvmField
        var listener: CartUpdateListener? = null
    }

    /**
     * Null until onCreateView succeeds; every use in this class reads it through a safe call, so
     * calls made before then skip the view work.
     */
    var binding: ItemFormBinding? = null

    @JvmField
    var cart : VolumeBasedQtyModel? = null
    /**
     * maxQty and qty keep their defaults of 999 and 1 unless onViewCreated finds an item to copy
     * from.
     */
    @JvmField
    var maxQty: Double = 999.0
    @JvmField
    var qty: Double = 1.0

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Uses the same style that getTheme returns.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
    }

    object Launcher {
        @JvmStatic
        fun show(context: Context, cart: VolumeBasedQtyModel?, listener2: CartUpdateListener?) {
            val bundle = Bundle()
            // The item goes into the arguments bundle for onCreate to read back, while the
            // listener goes straight into the companion field.
            bundle.putParcelable("cart", cart)
            listener = listener2
            val fragment = QtySelectionSheet()
            fragment.arguments = bundle
            // The cast throws ClassCastException unless the context is an AppCompatActivity.
            fragment.show((context as AppCompatActivity).supportFragmentManager, "t")
        }
    }

    /**
     * Set in onAttach; reading it before attachment throws because it is lateinit.
     */
    private lateinit var context: Context

    override fun onAttach(c : Context) {
        super.onAttach(c)
        context = c
    }

    /**
     * Returns without effect when the binding or its field is absent.
     */
    fun hideKeyboard() {
        val editText = binding?.editText as EditText?
        if (editText == null) return
        val inputMethodManager = context.getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * How empty or malformed text is treated rests with StringUtils.parseQuantity.
     */
    fun getQtyValue(): Double {
        return StringUtils.parseQuantity(StringUtils.textOf(binding?.editText as EditText?))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied to a local so the null check smart-casts it for the lines below.
        val cart = this.cart
        if (cart != null) {
            maxQty = cart.orderQtyMax
            qty = cart.qty
            // A positive precision allows decimals; a precision of 0 or less gives whole-number
            // input.
            if (cart.orderQtyPrecision > 0) {
                // number input with decimal point
                (binding?.editText as EditText?)?.inputType = 8194
            }else{
                (binding?.editText as EditText?)?.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
        // Type 1 always hides the unit label; otherwise it shows only with an ordering unit. With
        // no item, the comparison is false and control falls to the orderingUnit check.
        if (cart?.orderQtyType == 1) {
            binding?.titleView?.visibility = View.GONE
        } else if (!StringUtils.isNullOrEmpty(cart?.orderingUnit)) {
            val titleView = binding?.titleView
            if (titleView != null) {
                titleView.visibility = View.VISIBLE
                val orderingUnit = cart?.orderingUnit ?: ""
                titleView.setText(orderingUnit)
            }
        } else {
            binding?.titleView?.visibility = View.GONE
        }

        // Minus and add share QuantityClickListener, told apart by 0 and 1, while plus goes
        // through ClickDispatcher.
        binding?.iconView?.setOnClickListener(QuantityClickListener(this, 0))
        binding?.actionIconView?.setOnClickListener(ClickDispatcher(5, this))
        binding?.buttonView?.setOnClickListener(QuantityClickListener(this, 1))
        // Puts the starting qty into the field as soon as the views are wired.
        refreshQtyText()
    }

    override fun onCancel(dialog: DialogInterface) {

        try {
            // The loader goes up first and the runnable runs 100 ms later; any exception here,
            // such as context not yet being set, is only printed.
            LoaderDialogState.showLoader(this.context, "")
            Handler().postDelayed(DispatchRunnable(15, this, dialog), 100)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    fun refreshQtyText() {
        (binding?.editText as EditText?)?.setText(StringUtils.formatDecimal(qty.toString(), 0, cart?.orderQtyPrecision ?: 0))
        hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, cart stays null and onViewCreated keeps the default limits.
        if (arguments != null) {
            cart = arguments?.getParcelable<VolumeBasedQtyModel>("cart")
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView: View =
            layoutInflater.inflate(R.layout.qty_selection_dialog, viewGroup, false)
        // Each required child is looked up in turn; the first one missing ends the chain and its
        // id becomes the value of id, and only when all six exist is the binding built and the
        // view returned.
        val buttonView = ViewBindings.findChildViewById(rootView, R.id.product_description_add_to_cart_button) as Button?

        // id of the first missing child view
        val id: Int = if (buttonView != null) {
            val editText = ViewBindings.findChildViewById(rootView, R.id.qty_label) as EditText?
            if (editText != null) {
                val iconView = ViewBindings.findChildViewById(rootView, R.id.qty_minus_button) as ImageView?
                if (iconView != null) {
                    val actionIconView = ViewBindings.findChildViewById(rootView, R.id.qty_plus_button) as ImageView?
                    if (actionIconView != null) {
                        val titleView = ViewBindings.findChildViewById(rootView, R.id.qty_unit) as TextView?
                        if (titleView != null) {
                            val textView = ViewBindings.findChildViewById(rootView, R.id.select_qty_label) as TextView?
                            if (textView != null) {
                                // The cast throws if the layout's root is not a ConstraintLayout.
                                binding = ItemFormBinding(rootView as ConstraintLayout, buttonView, editText, iconView, actionIconView, titleView, textView)
                                return rootView
                            }
                            R.id.select_qty_label
                        } else {
                            R.id.qty_unit
                        }
                    } else {
                        R.id.qty_plus_button
                    }
                } else {
                    R.id.qty_minus_button
                }
            } else {
                R.id.qty_label
            }
        } else {
            R.id.product_description_add_to_cart_button
        }
        // Reached only when a view is missing; e.g. if only qty_unit is absent, its resource name
        // appears in the message.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
    }

}
