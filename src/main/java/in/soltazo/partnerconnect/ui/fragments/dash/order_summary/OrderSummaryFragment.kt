/*
 * Builds the order summary screen once per fragment instance. The first onCreateView creates a
 * fragment-scoped view model and gives it a holder over the order DAO from the application
 * database. It then inflates and validates the layout, keeps eight views in a binding, wires the
 * cart-item and product-media lists and three click handlers, and observes the cart items and the
 * reward-points total. Four activity-result launchers are registered at construction, and each
 * hands its result to a callback object that receives this fragment. The adapters, photo fields
 * and upload flag are public JVM fields, so such collaborators can read and write them directly.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.order_summary

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import app.cart.DaoHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CartItemAdapter
import app.adapters.LambdaObserver
import app.adapters.ProductMediaAdapter
import base.BaseFragment
import app.binding.OrderSummaryBinding
import app.bottomsheet.ObserverCallback
import app.cart.OrderDao
import app.cart2.CartProduct
import app.click.ClickDispatcher
import app.click.DispatchingClickListener
import app.ordersummary.actions.CropResultCallback
import app.ordersummary.actions.ImageCaptureCallback
import app.ordersummary.actions.OrderItemsObserver
import app.ordersummary.actions.OrderSummaryViewModel
import app.ordersummary.actions.ProductMediaListener
import app.ordersummary.actions.RewardPointsObserver
import app.ordersummary.actions.SubmitOrderClickListener
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.product.ProductMedia
import java.io.File

class OrderSummaryFragment : BaseFragment() {

    /**
     * Assigned only inside the first-creation block of onCreateView, and every later onCreateView
     * returns its root. hideKeyboard reads it without a check, so calling that before the first
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderSummaryBinding

    /**
     * Comes from ViewModelProvider(this), so the view model is scoped to this fragment and
     * survives configuration changes of the host.
     */
    private lateinit var viewModel: OrderSummaryViewModel

    @JvmField
    var itemAdapter: CartItemAdapter? = null

    @JvmField
    var mediaAdapter: ProductMediaAdapter? = null

    /**
     * Starts as an empty list, so a read before any update sees zero items instead of null.
     */
    var items: List<CartProduct> = ArrayList()

    @JvmField
    var photoUri: Uri? = null
    @JvmField
    var photoFile: File? = null

    @JvmField
    @Volatile
    var uploading = false

    /**
     * registerForActivityResult must be called before the fragment reaches STARTED, and field
     * initializers register during construction, which meets that rule. This launcher uses the
     * multiple-permissions contract: its input is an array of permission names, and its result
     * maps each name to whether it was granted.
     */
    @JvmField
    val filePickerLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ImageCaptureCallback(this, 0) as ActivityResultCallback<Map<String, Boolean>>)


    /**
     * Uses the start-activity contract: the caller supplies the Intent, and CropResultCallback
     * receives the returned ActivityResult with its result code and data intent.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CropResultCallback(this, 0) as ActivityResultCallback<ActivityResult>)

    /**
     * ImageCaptureCallback also backs filePickerLauncher, and CropResultCallback also backs
     * permissionLauncher. Within each pair, the only difference is the integer passed alongside
     * the fragment.
     */
    @JvmField
    val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImageCaptureCallback(this, 1) as ActivityResultCallback<ActivityResult>)

    @JvmField
    val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CropResultCallback(this, 1) as ActivityResultCallback<ActivityResult>)

    /**
     * Hides the soft keyboard using the bill-number field's window token, then clears that field's
     * focus. It does nothing when the fragment has no context.
     */
    fun hideKeyboard() {
        context?.let {context ->

            binding.billNo.run {

                // getSystemService returns a plain Object, so the cast below is needed before
                // hideSoftInputFromWindow; the 0 passes no flags.
                context.getSystemService(Context.INPUT_METHOD_SERVICE).run {

                    this as InputMethodManager
                    hideSoftInputFromWindow(windowToken, 0)

                }

            }

            // Posting queues clearFocus on the view's message loop, so it runs after the current
            // work and therefore after the hide request.
            binding.billNo.post { binding.billNo.clearFocus() }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // Runs on every onCreateView, including later calls that skip the block below.
        setupScreen()

        // True only on this instance's first onCreateView, because both fields are assigned inside
        // the block. Later calls reuse the existing view and skip adapter, listener and observer
        // setup, so no observer is registered twice.
        if (!::binding.isInitialized && !::viewModel.isInitialized) {

            viewModel = ViewModelProvider(this)[OrderSummaryViewModel::class.java]

            // AppHelper is used here only to reach pcDatabase for the order DAO.
            MyApplication.AppHelper.run {


                // The holder wraps the DAO, and both observer registrations below take it back out
                // through the holder's t field with a cast to OrderDao.
                viewModel.liveData =
                    DaoHolder(pcDatabase.orderDao())

            }

            with(inflater) {


                // The container is passed only for layout parameters; attachToRoot is false, so
                // the fragment manager attaches the view itself.
                val view = inflate(R.layout.fragment_order_summary, container, false)
                // Every ID is checked even though only eight views reach the binding. A layout
                // missing any of them throws NullPointerException here, naming that resource.
                val add_more_buttonView = view.findViewById<Button?>(R.id.add_more_button)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.add_more_button)}"
                    ))
                val amount_payableView = view.findViewById<TextView?>(R.id.amount_payable)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.amount_payable)}"
                    ))
                val applied_offer_buttonView =
                    view.findViewById<AppCompatButton?>(R.id.applied_offer_button)
                        ?: throw (NullPointerException(
                            "Missing required view with ID: ${view.resources.getResourceName(R.id.applied_offer_button)}"
                        ))
                val bill_amountView = view.findViewById<TextInputEditText?>(R.id.bill_amount)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.bill_amount)}"
                    ))
                val bill_dateView = view.findViewById<TextInputEditText?>(R.id.bill_date)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.bill_date)}"
                    ))
                val bill_labelView = view.findViewById<TextView?>(R.id.bill_label)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.bill_label)}"
                    ))
                val bill_noView = view.findViewById<TextInputEditText?>(R.id.bill_no)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.bill_no)}"
                    ))
                val bill_txtView = view.findViewById<TextView?>(R.id.bill_txt)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.bill_txt)}"
                    ))
                val bottom_linView = view.findViewById<LinearLayout?>(R.id.bottom_lin)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.bottom_lin)}"
                    ))
                val cart_labelView = view.findViewById<TextView?>(R.id.cart_label)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.cart_label)}"
                    ))
                val comment_viewView = view.findViewById<MaterialCardView?>(R.id.comment_view)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.comment_view)}"
                    ))
                val discountView = view.findViewById<TextView?>(R.id.discount)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.discount)}"
                    ))
                val discount_labelView = view.findViewById<TextView?>(R.id.discount_label)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.discount_label)}"
                    ))
                val discount_view_dashView = view.findViewById<View?>(R.id.discount_view_dash)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.discount_view_dash)}"
                    ))
                val group_discountView = view.findViewById<Group?>(R.id.group_discount)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.group_discount)}"
                    ))
                val group_taxView = view.findViewById<Group?>(R.id.group_tax)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.group_tax)}"
                    ))
                val items_recycler_viewView = view.findViewById<RecyclerView?>(R.id.items_recycler_view)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.items_recycler_view)}"
                    ))
                val media_recycler_viewView = view.findViewById<RecyclerView?>(R.id.media_recycler_view)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.media_recycler_view)}"
                    ))
                val pay_labelView = view.findViewById<TextView?>(R.id.pay_label)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.pay_label)}"
                    ))
                val price_labelView = view.findViewById<TextView?>(R.id.price_label)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.price_label)}"
                    ))
                val price_viewView = view.findViewById<MaterialCardView?>(R.id.price_view)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.price_view)}"
                    ))
                val submit_orderView = view.findViewById<Button?>(R.id.submit_order)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.submit_order)}"
                    ))
                val taxView = view.findViewById<TextView?>(R.id.tax)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.tax)}"
                    ))
                val tax_labelView = view.findViewById<TextView?>(R.id.tax_label)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.tax_label)}"
                    ))
                val til_bill_amountView = view.findViewById<TextInputLayout?>(R.id.til_bill_amount)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.til_bill_amount)}"
                    ))
                val til_bill_dateView = view.findViewById<TextInputLayout?>(R.id.til_bill_date)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.til_bill_date)}"
                    ))
                val til_bill_noView = view.findViewById<TextInputLayout?>(R.id.til_bill_no)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.til_bill_no)}"
                    ))
                val total_amountView = view.findViewById<TextView?>(R.id.total_amount)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.total_amount)}"
                    ))
                val total_amount_labelView = view.findViewById<TextView?>(R.id.total_amount_label)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.total_amount_label)}"
                    ))
                val total_points_labelView = view.findViewById<TextView?>(R.id.total_points_label)
                    ?: throw (NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.total_points_label)}"
                    ))
                // Throws ClassCastException if the layout root is not a RelativeLayout.
                val rootView = view as RelativeLayout
                binding = OrderSummaryBinding(
                    rootView,
                    add_more_buttonView,
                    bill_dateView,
                    bill_noView,
                    items_recycler_viewView,
                    media_recycler_viewView,
                    submit_orderView,
                    total_points_labelView
                )

                // With no context, both adapters stay null and neither list receives an adapter;
                // the click handlers and observers below are still attached.
                this@OrderSummaryFragment.context?.let {context ->


                    itemAdapter = CartItemAdapter(context, false)


                    with(binding.itemsRecyclerView) {

                        // A null animator turns off the change, move, add and remove animations
                        // for cart-item updates.
                        itemAnimator = null
                        adapter = itemAdapter

                    }


                    val listener = ProductMediaListener(this@OrderSummaryFragment)

                    // One empty ProductMedia entry is added before the adapter is attached, so the
                    // media list starts with one entry.
                    mediaAdapter = ProductMediaAdapter(listener, true, true).apply {

                        addMedia(ProductMedia())

                        binding.mediaRecyclerView.adapter = this

                    }



                }

                binding.billDate.setOnClickListener(DispatchingClickListener(16, this@OrderSummaryFragment))
                binding.addMoreButton.setOnClickListener(ClickDispatcher(19, this@OrderSummaryFragment))
                // The submit button gets its own listener class. The other two use shared
                // dispatcher classes, each given an integer alongside the fragment.
                binding.submitOrder.setOnClickListener(SubmitOrderClickListener(this@OrderSummaryFragment))
                // Both observers are bound to the fragment, whose kept view they feed again after a
                // return from another screen. If liveData is null, the item observer is never registered.
                // The points observer then falls back to a constant 0.0.
                viewModel.liveData?.let { (it.t as OrderDao).observeAll() }?.observe(this@OrderSummaryFragment, ObserverCallback(25, OrderItemsObserver(this@OrderSummaryFragment)))
                (viewModel.liveData?.let { (it.t as OrderDao).getAll() } ?: MutableLiveData<Double>(0.0)).observe(this@OrderSummaryFragment, LambdaObserver(19, RewardPointsObserver(this@OrderSummaryFragment)))

            }

        }

        // On every later call this returns the same view built during the first call.
        return binding.root

    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
