/*
 * Shows one partner order, fetched by the order id from the navigation arguments. onCreateView
 * builds the binding and adapters once and starts loadOrderDetail. Its observer either fills the
 * screen through bindData or shows a message and navigates up. bindData also stores an
 * OrderInvoice in the invoice field, and the options menu added in onViewCreated reads it to show
 * the bill item and to open the invoice screen. The comments item fetches the order's comments
 * when tapped and lists them in an alert dialog.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.history.order_detail

import app.adapters.OrderSkuAdapter
import app.adapters.ProductMediaAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import databinding.FragmentPartnerOrderDetailBinding
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.ProductService
import `in`.soltazo.partnerconnect.rest.request.order.GetOrderRequest
import `in`.soltazo.partnerconnect.rest.response.order.OrderInvoice
import `in`.soltazo.partnerconnect.rest.response.order.OrderItemResponse
import `in`.soltazo.partnerconnect.rest.response.product.ProductMedia
import java.io.File
import java.util.Locale
import app.util2.LoaderDialogState
import app.click.ClickDispatcher
import app.ui.orderdetail.CameraCaptureCallback
import app.ui.orderdetail.CropResultCallback
import app.ui.orderdetail.MediaActionListener
import app.ui.orderdetail.OrderDetailFragmentArgs
import app.ui.orderdetail.OrderDetailViewModel
import app.ui.orderdetail.ToDisplayInvoiceAction
import app.util.DateUtils
import app.util3.StringUtils
import `in`.soltazo.partnerconnect.rest.response.CommentsResponse
import app.util3.AppUtils

class OrderDetailFragment : BaseFragment() {
  
  private lateinit var binding: FragmentPartnerOrderDetailBinding
  lateinit var viewModel: OrderDetailViewModel
  val navArgs: OrderDetailFragmentArgs by navArgs()
  /**
   * Stays null until a load returns an order item; both menu items and the bill action read it.
   */
  private var invoice: OrderInvoice? = null
  
  // Adapters
  companion object {
    const val DEFAULT_INDEX = 0

    /**
     * Lets code that only holds the fragment reach the private hideKeyboard.
     */
    fun hideKeyboard(fragment: OrderDetailFragment) = fragment.hideKeyboard()
  }

  private val itemsAdapter = OrderSkuAdapter()
  /**
   * Created in onCreateView with one blank ProductMedia already added, so it is null before the
   * first view is built.
   */
  @JvmField var mediaAdapter: ProductMediaAdapter? = null
  
  // Menu items, shown once the order details are loaded
  private var billMenuItem: MenuItem? = null
  private var commentsMenuItem: MenuItem? = null
  
  // Captured photo
  @JvmField var photoFile: File? = null
  @JvmField var photoUri: Uri? = null
  
  // Launchers: the permission result starts the camera, the photo goes to the crop screen, the
  // cropped photo is uploaded; coming back from the app's settings asks for the permissions again.
  @JvmField val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), CameraCaptureCallback(this, 0) as ActivityResultCallback<Map<String, Boolean>>)
  /**
   * The launchers are property initializers, so registration happens while the fragment is
   * constructed, which registerForActivityResult requires before the fragment is created.
   */
  @JvmField val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CameraCaptureCallback(this, 1) as ActivityResultCallback<ActivityResult>)
  @JvmField val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CropResultCallback(this, 1) as ActivityResultCallback<ActivityResult>)
  @JvmField val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CropResultCallback(this, 0) as ActivityResultCallback<ActivityResult>)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Toolbar with the default options of BaseFragment
    setupToolbar()
    
    // The binding outlives the view, so coming back from another destination reuses the inflated
    // view and its adapters and skips a second load. The toolbar above is still set up on every
    // call.
    if (!this::binding.isInitialized) {
      viewModel = ViewModelProvider(this).get(OrderDetailViewModel::class.java)
      binding = FragmentPartnerOrderDetailBinding.inflate(inflater, container, false)
      
      // Setup RecyclerViews
      binding.singleOrderItemsRecyclerView.adapter = itemsAdapter
      mediaAdapter = ProductMediaAdapter(MediaActionListener(this), true, true).apply { addMedia(ProductMedia()) }
      binding.mediaRecyclerView.adapter = mediaAdapter
      binding.updateInvoiceButton.setOnClickListener(ClickDispatcher(16, this))
      
      // Setup Click Listeners
      binding.editOrderButton.setOnClickListener { 
        // The catalogue destination receives the same order id this screen was opened with.
        findNavController().navigate(
          OrderDetailFragmentDirections.actionOrderDetailToCatalogue(navArgs.orderId)
        )
      }

      loadOrderDetail()
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    
    // Tied to viewLifecycleOwner at RESUMED, so the items appear only while the screen is resumed
    // and the provider is dropped with the view.
    activity?.addMenuProvider(object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.order_detail_menu, menu)
        // Kept so bindData can set visibility when the load finishes after the menu already
        // exists.
        billMenuItem = menu.findItem(R.id.bill)
        commentsMenuItem = menu.findItem(R.id.comments)
        // The menu is built again each time the screen comes back (from the camera or the invoice):
        // an order already loaded shows its items again.
        invoice?.let { commentsMenuItem?.isVisible = true; billMenuItem?.isVisible = it.invoiceId.isNotEmpty() && it.invoiceUrl.isNotEmpty() }
      }
      
      // Only bill and comments are consumed; returning false leaves other items to other handlers.
      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
          R.id.bill -> {
            // A tap before a successful load, or after a load without an order item, shows the
            // generic error instead.
            invoice?.let { processInvoiceResponse(it) }
              ?: AppUtils.showMessage(getString(R.string.something_went_wrong_please_try_again))
          }
          R.id.comments -> {
            val req = GetOrderRequest().apply {
              orderId = navArgs.orderId
            }
            // Without a context, because the fragment is detached, the tap does nothing.
            context?.let { context ->
              ProductService.getPartnerOrderComments(context, req).observe(viewLifecycleOwner) { response ->
                LoaderDialogState.LoaderDialog.dismissLoader()
                // Checks run in order: null response, then throwable, then error status, then the
                // list. A null or empty list shows no dialog and no message.
                if (response != null) {
                  if (response.throwable != null) {
                    AppUtils.showMessage(getString(R.string.something_went_wrong_please_try_again))
                  } else if (response.errorStatus) {
                    AppUtils.showMessage(response.message)
                  } else if (!response.t.isNullOrEmpty()) {
                    // Each comment becomes a "name: …", "date: …", "comment: …" block, and blocks
                    // are split by a blank line. Two comments therefore give two three-line
                    // blocks.
                    AlertDialog.Builder(context)
                      .setTitle("Comments")
                      .setMessage(response.t!!.joinToString("\n\n") {
                        it.entries.joinToString("\n") { "${it.key}: ${it.value}" }
                      })
                      .setPositiveButton("Ok", null)
                      .show()
                  }
                } else {
                  AppUtils.showMessage(getString(R.string.something_went_wrong_please_try_again))
                }
              }
            }
          }
          else -> return false
        }
        return true
      }
    }, viewLifecycleOwner, Lifecycle.State.RESUMED)
  }

  fun loadOrderDetail() {
    val req = GetOrderRequest().apply { orderId = navArgs.orderId }
    context?.let { context ->
      ProductService.getPartnerOrderDetail(context, req)
        .observe(viewLifecycleOwner) { response ->
          LoaderDialogState.LoaderDialog.dismissLoader()
          // Every failure path ends the screen: a null response, a throwable, an error status, or
          // a missing payload all show a message and navigate up.
          if (response == null || response.throwable != null) {
            showErrorAndGoBack(getString(R.string.something_went_wrong_please_try_again))
          } else if (response.errorStatus) {
            showErrorAndGoBack(response.message)
          } else {
            response.t?.let { bindData(it) }
              ?: showErrorAndGoBack(getString(R.string.something_went_wrong_please_try_again))
          }
        }
    }
  }

  /**
   * Fills the header, points, status-dependent controls and the invoice from the order item. When
   * the item is null, only the menu items are hidden, and the SKU count and list are still bound.
   */
  private fun bindData(data: OrderItemResponse) {
    val orderItem = data.orderItem
    
    if (orderItem != null) {
      // Text Updates
      binding.singleOrderIdLabel.text = "#%s".format(orderItem.id)
      binding.singleOrderInvoiceIdLabel.text = "%s".format(orderItem.invoiceNo)
      binding.singleOrderInvoiceDateLabel.text = DateUtils.format(orderItem.invoiceDate, "dd MMM, yyyy")
      binding.singleOrderPlacedLabel.text = DateUtils.format(orderItem.dateCreated, "dd MMM yyyy hh:mm a")
      // Shows the creation time when lastUpdated is null or empty.
      binding.updateDateLabel.text = DateUtils.format(
        if (StringUtils.isNullOrEmpty(orderItem.lastUpdated)) orderItem.dateCreated else orderItem.lastUpdated,
        "dd MMM yyyy hh:mm a"
      )
      binding.singleOrderStatusLabel.text = orderItem.statusName
      binding.singleOrderSubmittedByLabel.text = orderItem.name
      
      // Points
      binding.rewardsLabel.visibility = View.VISIBLE
      binding.rewardsValue.visibility = View.VISIBLE
      binding.rewardsDealerLabel.visibility = View.VISIBLE
      binding.rewardsDealerValue.visibility = View.VISIBLE
    
      // The raw count selects the plural form, and the formatted count is the number shown inside
      // it.
      binding.rewardsValue.text = resources.getQuantityString(
        R.plurals.points,
        orderItem.earnedPoints,
        StringUtils.formatCount(
          orderItem.earnedPoints
        )
      )
      binding.rewardsDealerValue.text = resources.getQuantityString(
        R.plurals.points,
        orderItem.refEarnedPoints,
        StringUtils.formatCount(
          orderItem.refEarnedPoints
        )
      )
      
      // Editing and the invoice card only for status 2
      binding.editOrderButton.visibility = if (orderItem.status == 2) View.VISIBLE else View.GONE
      binding.invoiceCard.visibility = if (orderItem.status == 2) View.VISIBLE else View.GONE
      
      // Invoice Object
      invoice = OrderInvoice().apply {
        // The id is stored as text. The menu later checks invoiceId and invoiceUrl from this copy
        // to decide whether the bill item shows.
        this.orderId = orderItem.id.toString()
        this.invoiceId = orderItem.invoiceNo
        this.invoiceUrl = orderItem.invoiceUrl
        this.createDate = orderItem.dateCreated
      }
      
      // Paid Amount
      if (orderItem.amount > 0) {
        binding.singleOrderPaidAmountPaidLabel.visibility = View.VISIBLE
        binding.singleOrderPaidAmountPaid.visibility = View.VISIBLE
        binding.singleOrderPaidAmountPaid.text = "₹%s".format(StringUtils.formatAmount(orderItem.amount))
      } else {
        binding.singleOrderPaidAmountPaidLabel.visibility = View.GONE
        binding.singleOrderPaidAmountPaid.visibility = View.GONE
      }
      
      // Comments are always available; the bill only with an invoice number and URL
      commentsMenuItem?.isVisible = true
      // If the menu is not built yet, these items are null and nothing happens. onCreateMenu then
      // applies the same rule from the stored invoice.
      billMenuItem?.isVisible = orderItem.invoiceNo.isNotEmpty() && orderItem.invoiceUrl.isNotEmpty()
    } else {
      commentsMenuItem?.isVisible = false
      billMenuItem?.isVisible = false
    }
    
    // Items
    binding.singleOrderTotalItemsLabel.text = String.format(
      Locale.getDefault(),
      getString(R.string.d_items),
      data.orderSKUses.size
    )
    // The adapter receives the list as returned; the count label above uses its size, so zero SKUs
    // shows a count of 0.
    itemsAdapter.setSkus(data.orderSKUses)
  }

  /**
   * Any navigation exception is caught and printed, so a tap on the bill never crashes the screen.
   */
  private fun processInvoiceResponse(invoiceOld: OrderInvoice) {
    try {
      findNavController().navigate(ToDisplayInvoiceAction(invoiceOld))
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  
  /**
   * The message is shown first, then the screen pops. A failed navigateUp is printed, and the
   * message still appears.
   */
  private fun showErrorAndGoBack(msg: String?) {
    AppUtils.showMessage(msg)
    try {
      findNavController().navigateUp()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
  
  // --- Media Handling ---
  private fun captureNewPhoto() {
    // The file and URI are also kept in the public fields so result handling can find the photo
    // after the camera returns. The camera writes to the URI passed as EXTRA_OUTPUT. Any
    // exception, including a null file, shows the generic message and launches nothing.
    var imageFile: File?
    var imageUri: Uri?
    try {
      imageFile = AppUtils.createImageFile()
      photoFile = imageFile
      imageUri = AppUtils.getImageUri(requireContext(), imageFile!!)
      photoUri = imageUri
      val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
        putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
      }
      cameraLauncher.launch(intent)
    } catch (e: Exception) {
      AppUtils.showMessage(getString(R.string.something_went_wrong_please_try_again))
    }
  }

  private fun hideKeyboard() {
    context?.let {
      val inputManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      // Uses the bill number field's window token, so that field's view must be attached for the
      // keyboard to close.
      inputManager.hideSoftInputFromWindow(binding.billNo.windowToken, 0)
      // Posted so the focus change runs after the current message on the view's queue, not during
      // the hide call.
      binding.billNo.post { findAndChangeColorView() }
    }
  }

  /** Leaves the bill number field once the keyboard is gone. */
  private fun findAndChangeColorView() {
    binding.billNo.clearFocus()
  }
}

/** One comment as its label/value pairs, the way the comments dialog lists them. */
private val CommentsResponse.entries: Set<Map.Entry<String, String?>>
  get() = linkedMapOf("name" to name, "date" to createDate, "comment" to comment).entries
