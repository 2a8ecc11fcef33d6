/*
 * Shows a bottom sheet that lists a cart product's configuration attributes and lets the user
 * choose an order quantity. Launcher.show puts the product and attribute list into the arguments,
 * keeps the callback in a shared companion field, and shows the sheet. onCreate unpacks the
 * arguments, onCreateView wraps the looked-up views in a ProviderFactory, and onViewCreated fills
 * the adapter, sets the quantity field's input type and unit label, and wires the click listeners.
 * refreshQuantityText writes quantity into the field, and AmountTextWatcher reads it back through
 * getQuantity while the field has focus.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import app.adapters.CustomAttributeAdapter
import app.callbacks2.ProviderFactory
import app.cart2.CartProduct
import app.click.ClickDispatcher
import app.util3.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.listeners.ActionListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import app.skuconfig.SkuConfigAttrib
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.recyclerview.widget.RecyclerView

class CustomConfigBottomSheet : BottomSheetDialogFragment() {

    /**
     * Filled from the arguments in onCreate; without arguments they stay null, so the list shows
     * empty and precision counts as 0.
     */
    var configList: ArrayList<SkuConfigAttrib>? = null
    var product: CartProduct? = null
    /**
     * Assigned in onCreateView; all access goes through safe casts, so a null binding makes each
     * view update a no-op.
     */
    var binding: ProviderFactory? = null
    private lateinit var context: Context
    /**
     * Starts at 1.0 and is replaced from the field text by AmountTextWatcher while the field has
     * focus.
     */
    @JvmField
    var quantity: Double = 1.0

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context, theme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            configList = arguments?.getSerializable("config_response") as ArrayList<SkuConfigAttrib>?
            product = arguments?.getParcelable("product_response")
        }
    }

    companion object {
        object Launcher {
            /**
             * The context must be an AppCompatActivity, since the sheet is shown through its
             * supportFragmentManager under the tag "a0". The callback goes into the companion
             * field, not the Bundle, so each call replaces the one seen by every instance.
             */
            @JvmStatic
            fun show(
                context: Context,
                product: CartProduct?,
                configList: ArrayList<SkuConfigAttrib>?,
                callback: ActionListener?
            ) {
                val bundle = Bundle()
                // SkuConfigAttrib is not Parcelable, so the list goes in as a Serializable.
                bundle.putSerializable("config_response", configList)
                bundle.putParcelable("product_response", product)
                CustomConfigBottomSheet.callback = callback
                CustomConfigBottomSheet().apply { arguments = bundle }
                    .show((context as AppCompatActivity).supportFragmentManager, "a0")
            }
        }

        @JvmField
        var callback: ActionListener? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a NestedScrollView; each child below is required, and a missing one
        // throws a NullPointerException naming its resource.
        val findChildViewById = inflater.inflate(
            R.layout.bottom_sheet_custom_config,
            container,
            false
        ) as NestedScrollView

        val divider = findChildViewById.findViewById<Barrier>(R.id.divider)
            ?: throw NullPointerException(
                "Missing required view with ID: ${findChildViewById.resources.getResourceName(R.id.divider)}"
            )

        val productDescriptionAddToCartButton =
            findChildViewById.findViewById<Button>(R.id.product_description_add_to_cart_button)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${findChildViewById.resources.getResourceName(R.id.product_description_add_to_cart_button)}"
                )

        val qtyLabel = findChildViewById.findViewById<EditText>(R.id.qty_label)
            ?: throw NullPointerException(
                "Missing required view with ID: ${findChildViewById.resources.getResourceName(R.id.qty_label)}"
            )

        val qtyMinusButton = findChildViewById.findViewById<ImageView>(R.id.qty_minus_button)
            ?: throw NullPointerException(
                "Missing required view with ID: ${findChildViewById.resources.getResourceName(R.id.qty_minus_button)}"
            )

        val qtyPlusButton = findChildViewById.findViewById<ImageView>(R.id.qty_plus_button)
            ?: throw NullPointerException(
                "Missing required view with ID: ${findChildViewById.resources.getResourceName(R.id.qty_plus_button)}"
            )

        val qtyUnit = findChildViewById.findViewById<TextView>(R.id.qty_unit)
            ?: throw NullPointerException(
                "Missing required view with ID: ${findChildViewById.resources.getResourceName(R.id.qty_unit)}"
            )

        val recyclerView = findChildViewById.findViewById<RecyclerView>(R.id.recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${findChildViewById.resources.getResourceName(R.id.recycler_view)}"
            )

        val selectQtyLabel = findChildViewById.findViewById<TextView>(R.id.select_qty_label)
            ?: throw NullPointerException(
                "Missing required view with ID: ${findChildViewById.resources.getResourceName(R.id.select_qty_label)}"
            )

        // The trailing 2 selects this layout's variant of the shared binding class.
        binding = ProviderFactory(
            findChildViewById,
            divider,
            productDescriptionAddToCartButton,
            qtyLabel,
            qtyMinusButton,
            qtyPlusButton,
            qtyUnit,
            recyclerView,
            selectQtyLabel,
            2
        )
        return findChildViewById
    }

    /**
     * Created with the fragment rather than the view, so it outlives view recreation and keeps its
     * list until onViewCreated clears it.
     */
    val adapter = CustomAttributeAdapter()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        (binding?.timerSupplier as RecyclerView?)?.setAdapter(adapter)
        val customResponse = configList
        val attributes = adapter.attributes
        // Clearing first means a null configList leaves an empty list rather than stale
        // attributes.
        attributes.clear()
        if (customResponse != null) {
            attributes.addAll(customResponse)
        }
        adapter.notifyDataSetChanged()

        // The elvis operator binds tighter than the comparison, so a missing product counts as
        // precision 0. With precision 2 the field accepts a decimal point; with 0 it takes only
        // whole numbers.
        if (product?.getEffectivePrecision() ?: 0 > 0) {
            (binding?.repositorySupplier as EditText?)?.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            (binding?.repositorySupplier as EditText?)?.inputType = InputType.TYPE_CLASS_NUMBER
        }

        // An order quantity type of 1 hides the unit label. Otherwise the trimmed ordering unit is
        // shown when non-empty and hidden when null or empty.
        if (product != null && product!!.getOrderQtyType() == 1) {
            (binding?.clockSupplier as TextView?)?.visibility = View.GONE
        } else if (!StringUtils.isNullOrEmpty(product?.getOrderingUnitTrimmed())) {
            (binding?.clockSupplier as TextView?)?.visibility = View.VISIBLE
            (binding?.clockSupplier as TextView?)?.text = product?.getOrderingUnitTrimmed()
        } else {
            (binding?.clockSupplier as TextView?)?.visibility = View.GONE
        }

        (binding?.executorSupplier as View?)?.setOnClickListener(OrderSubmitClickListener(this, 0))
        (binding?.eventSupplier as View?)?.setOnClickListener(ClickDispatcher(6, this))
        (binding?.databaseSupplier as View?)?.setOnClickListener(OrderSubmitClickListener(this, 1))
        // The field is filled before the watcher is attached, so this first write never reaches
        // AmountTextWatcher.
        refreshQuantityText()
        (binding?.repositorySupplier as EditText?)?.addTextChangedListener(AmountTextWatcher(this))
    }

    /**
     * Only parses the current field text; quantity itself is updated by the watcher.
     */
    fun getQuantity(): Double {
        return StringUtils.parseQuantity(StringUtils.textOf(binding?.repositorySupplier as EditText?))
    }

    fun hideKeyboard() {
        (binding?.repositorySupplier as EditText?)?.let { input ->
            context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
                (it as InputMethodManager).hideSoftInputFromWindow(
                    input.windowToken,
                    0
                )
            }
        }
    }

    /**
     * Formats quantity with the product's precision, or 0 without a product, then hides the
     * keyboard; a quantity of 1.0 goes in as the text "1.0".
     */
    fun refreshQuantityText() {
        (binding?.repositorySupplier as EditText?)?.setText(
            StringUtils.formatDecimal(
                quantity.toString(),
                0,
                product?.getEffectivePrecision() ?: 0
            )
        )
        hideKeyboard()
    }
}
