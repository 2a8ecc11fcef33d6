/*
 * Shows a bottom sheet that lists a product's configured attributes and lets the user reopen them
 * for editing. The companion show packs the cart id, product and attribute list into the
 * arguments, stores the listener in a static slot, and shows the sheet; onCreate reads those
 * arguments back and onCreateView builds the binding by hand. onViewCreated takes the list from a
 * live database query when a cart id is set, from the passed list otherwise, or closes the sheet
 * when there is neither. The add button and cancelling with a product both fetch custom
 * attributes, then close this sheet and open CustomConfigBottomSheet with a ForwardingListener, so
 * later results still reach the listener stored by show.
 */
package app.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CustomAttribAdapter
import app.cart2.CartProduct
import app.cart2.SkuConfig
import app.skuconfig.SkuConfigAttrib
import app.util2.LoaderDialogState.LoaderDialog
import bindings.ExtractedItemBinding
import app.listeners.ActionListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.ProductService
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.request.custom_attr.GetCustomAttributeRequest
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import app.util3.AppUtils
import androidx.viewbinding.ViewBindings

class ManageConfigSheet : BottomSheetDialogFragment() {

    /**
     * Set in onAttach; onCreateDialog and every request rely on it, so reading it before attach
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context
    var configAttributes: ArrayList<SkuConfig>? = null
    var productResponse: CartProduct? = null
    private var binding: ExtractedItemBinding? = null
    var adapter: CustomAttribAdapter? = null
    /**
     * Zero means no cart record; onViewCreated then falls back to configAttributes.
     */
    var cartId: Long = 0

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(context, R.style.BottomSheetDialogTheme)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * With a product, cancelling fetches its custom attributes again and reopens them in
     * CustomConfigBottomSheet; without one the sheet just closes.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (productResponse != null) {
            LoaderDialog.showLoader(context, "")

            // The product's custom attributes are fetched again (get_custom_attributes).
            val request = GetCustomAttributeRequest()
            request.prodId = productResponse!!.getProductId()

            // The call runs 100 ms later, when this sheet is gone: the reply is observed for the
            // activity. The loader shown above stays up until the observer dismisses it.
            val owner = requireActivity()
            Handler().postDelayed({
                val liveData = ProductService.getCustomAttributes(context, request)
                liveData.observe(owner) {
                    LoaderDialog.dismissLoader()
                    if (it != null) {
                        if (RestUtils.isAuthorized(context, it)) {
                            if (!it.errorStatus) {
                                if (it.t != null) {
                                    val rModel = it.t
                                    // This sheet closes before the next one opens; resultCallback
                                    // is left in place, so the ForwardingListener handed on keeps
                                    // reporting to the same listener.
                                    dismiss()

                                    CustomConfigBottomSheet.Companion.Launcher.show(
                                        context,
                                        productResponse,
                                        ArrayList(rModel),
                                        callback = ForwardingListener()
                                    )
                                } else {
                                    AppUtils.showMessage(it.message)
                                }
                            } else {
                                AppUtils.showMessage(it.message)
                            }
                        }
                    } else {
                        // A null reply shows the generic message; a reply that fails isAuthorized
                        // shows nothing from this observer.
                        AppUtils.showMessage(context.getString(R.string.something_went_wrong_please_try_again))
                    }
                }
            }, 100)

        } else {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            configAttributes = args.getParcelableArrayList("config_response")
            productResponse = args.getParcelable("product_response")
            cartId = args.getLong("cart_id", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_manage_custom_config, container, false)
        // id always holds the last view looked up, so the exception below names the first view the
        // layout lacks, for example manage_attr_label when only add_button was found.
        var id = R.id.add_button
        val addButton = ViewBindings.findChildViewById(view, id) as Button?
        if (addButton != null) {
            id = R.id.manage_attr_label
            val label = ViewBindings.findChildViewById(view, id) as TextView?
            if (label != null) {
                id = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
                if (recyclerView != null) {
                    // The layout root is cast to NestedScrollView; any other root type throws
                    // ClassCastException here.
                    val root = view as NestedScrollView
                    binding = ExtractedItemBinding(root, addButton, label, recyclerView, 6)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CustomAttribAdapter(context, productResponse != null)

        // Whether a product exists decides both the add button's visibility and the label,
        // matching the flag passed to the adapter above.
        if (productResponse != null) {
            (binding?.actionView as Button?)?.visibility = View.VISIBLE
            (binding?.labelView as TextView?)?.text = getString(R.string.manage_attributes)
        } else {
            (binding?.actionView as Button?)?.visibility = View.GONE
            (binding?.labelView as TextView?)?.text = getString(R.string.selected_attributes)
        }
        (binding?.listView as RecyclerView?)?.adapter = adapter
        // The cart id takes priority: with a non-zero id the passed configAttributes are ignored
        // even when non-empty.
        if (cartId != 0L) {
            val cartRec = MyApplication.getPcDatabase().itemDao().observeById(cartId)
            // Each emission replaces the whole list and notifies the listener with 1, including
            // the first one. An emission with a null or empty list closes the sheet, for example
            // once the last attribute row is removed.
            cartRec.observe(this) { it ->
                adapter?.submitList(it)
                resultCallback?.onAction(1)
                if (it.isNullOrEmpty()) {
                    dismiss()
                }
            }
        } else if (!configAttributes.isNullOrEmpty()) {
            adapter?.submitList(configAttributes)
        } else {
            AppUtils.showMessage(getString(R.string.no_data_found_dot))
            // The sheet closes from within onViewCreated when there is neither a cart id nor a
            // non-empty list to show.
            this.dismiss()
        }
        (binding?.actionView as Button?)?.setOnClickListener {

            // Without a product there is nothing to fetch attributes for. The button is also
            // hidden in that case.
            if (productResponse == null) {
                return@setOnClickListener
            }

            // The loader stays up until ConfigResponseCallback dismisses it on the reply.
            LoaderDialog.showLoader(context, "")

            Handler().postDelayed({

                // The product's custom attributes are fetched again (get_custom_attributes).
                val request = GetCustomAttributeRequest()
                request.prodId = productResponse!!.getProductId()

                val liveData = ProductService.getCustomAttributes(context, request)
                // The observer is bound to the view lifecycle, so it stops receiving once this
                // sheet's view is destroyed.
                liveData.observe(viewLifecycleOwner, ConfigResponseCallback(this))
            }, 100)
        }
    }

    /**
     * Handles the attribute reply for the add button the same way as the inline observer in
     * onCancel: dismiss the loader, then either close this sheet and open CustomConfigBottomSheet,
     * or show the reply's message.
     */
    internal class ConfigResponseCallback(
        private val sheet: ManageConfigSheet
    ) : (GenericResponse<List<SkuConfigAttrib>>?) -> Unit {

        override fun invoke(it: GenericResponse<List<SkuConfigAttrib>>?) {
            val sheet = sheet
            LoaderDialog.dismissLoader()
            if (it != null) {

                // A reply that fails isAuthorized produces no message from this callback.
                if (RestUtils.isAuthorized(sheet.context, it)) {

                    if (!it.errorStatus) {
                        if (it.t != null) {
                            val rModel = it.t
                            sheet.dismiss()

                            CustomConfigBottomSheet.Companion.Launcher.show(sheet.context,
                                sheet.productResponse,
                                ArrayList(rModel),
                                callback = ForwardingListener()
                            )
                        } else {
                            AppUtils.showMessage(it.message)
                        }
                    } else {
                        AppUtils.showMessage(it.message)
                    }
                }
            } else {
                AppUtils.showMessage(sheet.getString(R.string.something_went_wrong_please_try_again))
            }
        }

    }

    companion object {
        /**
         * A single static slot is shared by every instance: each call to show overwrites it, and
         * ForwardingListener and the cart observer both read it.
         */
        @JvmField
        var resultCallback: ActionListener? = null

        /**
         * The context must be an AppCompatActivity, because the sheet is added to its
         * supportFragmentManager; any other context throws ClassCastException.
         */
        @JvmStatic
        fun show(
            context: Context,
            cartId: Long,
            productResponse: CartProduct?,
            configResponse: ArrayList<SkuConfig>?,
            listener: ActionListener?
        ) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("config_response", configResponse)
            bundle.putParcelable("product_response", productResponse)
            bundle.putLong("cart_id", cartId)
            // Stored before the sheet is shown, so the first cart emission already reaches this
            // listener.
            resultCallback = listener
            val sheet = ManageConfigSheet()
            sheet.arguments = bundle
            val activity = context as AppCompatActivity
            val manager = activity.supportFragmentManager
            sheet.show(manager, "g")
        }
    }
}
