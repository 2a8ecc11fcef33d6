/*
 * Shows the coupons scanned so far with their running amount and points totals, and drives
 * redeeming them together. onCreateView builds the binding and RedeemCouponViewModel once and
 * attaches the invoice-backed repository as viewModel.launcher. It then calls initView at once, or
 * hands fetched payment details to BankDetailsResponseHandler first when instant redemption is on
 * and no records are held. initView wires the LiveData observers, the remove-coupon dialog and the
 * buttons, then asks for location while viewModel.address is null. Pressing redeem may pass
 * through the flex form bottom sheet before confirmRedeem, which needs every form valid and an
 * address before its final dialog.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon

import app.adapters.CouponAdapter
import app.adapters.PaymentDetailsAdapter
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.bottomsheet.BribeNixBottomSheet
import cache.FlexFormCache
import app.callbacks2.DispatchListener
import app.click.ClickDispatcher
import app.click.DispatchingClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.FragmentRedeemMultiCouponBinding
import app.cart2.CouponDetails
import app.util.LocationHelper
import app.util.Permissions
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.flex_form.FormConfigModel
import `in`.soltazo.partnerconnect.rest.BaseService
import `in`.soltazo.partnerconnect.rest.PartnerService
import `in`.soltazo.partnerconnect.rest.request.flexi_form.FetchFlexFormsRequest
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import redeemcoupon.AddressLookupCallback
import redeemcoupon.BankDetailsResponseHandler
import redeemcoupon.BribeNixResultListener
import redeemcoupon.FormsResponseHandler
import redeemcoupon.PrimaryDialogListener
import redeemcoupon.RedeemCouponViewModel
import redeemcoupon.SecondaryDialogListener
import redeemcoupon.UpiHandlesResponseHandler
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util3.AppUtils
import app.util3.StringUtils
import app.bribenix.callbacks.ToBribeNixFragmentAction as FillBribeNixAction
import app.callbacks2.DispatchListener as IntentResultHandler
import app.listeners.AbstractClickListener
import app.listeners.ActionCallback
import app.listener.LocationListener
import callbacks.CouponListener as RemoveCouponListener
import repository.InvoiceRepository as ContextHolder

/**
 * Keeps binding and viewModel across view recreation, because onCreateView only sets them up while
 * binding is not yet initialized, so a returning view reuses the same tree.
 */
class RedeemMultiCouponFragment : BaseFragment() {

    companion object {
        /**
         * Position in viewModel.addedPaymentRecords that updatePaymentUi selects by default.
         */
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: FragmentRedeemMultiCouponBinding
    lateinit var viewModel: RedeemCouponViewModel
    /**
     * Held as a field so its selection survives repeated updatePaymentUi calls; the multi-record
     * branch only picks a default while getSelection().second is 0.
     */
    val paymentAdapter = PaymentDetailsAdapter(false, true)
    val couponAdapter = CouponAdapter()

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is started; results go to DispatchListener.
     */
    @JvmField
    val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), DispatchListener(26, this) as ActivityResultCallback<ActivityResult>
    )
    /**
     * The granted-permissions map goes to the same DispatchListener type, imported here as
     * IntentResultHandler.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), IntentResultHandler(19, this) as ActivityResultCallback<Map<String, Boolean>>
    )

    /**
     * Launches the system request for Permissions.locationPermissions when they are missing,
     * otherwise reads the location straight away. Also re-run from onActivityResult when the 1201
     * request returns OK.
     */
    fun checkLocationPermission() {
        val locationStatus = Permissions.hasLocationPermission(context)
        if (!locationStatus) {
            val permissions = Permissions.locationPermissions
            permissionLauncher.launch(permissions)
        } else fetchCurrentLocation()
    }

    fun initView() {
        // The == true check treats any missing settings level as instant redemption being off,
        // which leaves the payment section hidden.
        if (MyApplication.AppHelper.settings?.clientSettings?.redemptionConfig?.allowInstantRedemption == true) {
            binding.consPayment.isVisible = true
            binding.barrierTop.isVisible = true
            // Stays disabled until updatePaymentUi finds a payment record to select.
            binding.redeemButton.isEnabled = false
            binding.recyclerPayment.adapter = paymentAdapter
            updatePaymentUi()
            // UPI handles are fetched only while the view model holds none, so a later initView
            // skips the request.
            if (viewModel.upiHandles.isEmpty()) {
                context?.let {
                    BaseService.fetchUpiProvider(it).observe(
                        viewLifecycleOwner, Observer(UpiHandlesResponseHandler(this))
                    )
                }
            }
        }
        val remove = object : RemoveCouponListener {
            override fun removeCoupon(coupon: CouponDetails) {
                // Returns early when the fragment is detached, since the dialog needs a Context.
                val context = context ?: return
                val message =
                    getString(R.string.are_you_sure_you_want_to_remove_this_scanned_coupon)
                val positive = getString(R.string.remove)
                val negative = getString(R.string.cancel)
                val dialog = DialogInterface.OnClickListener { _, _ ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.launcher?.deleteById(coupon.uid)
                        withContext(Dispatchers.Main) {
                            AppUtils.showToast(getString(R.string.scanned_coupon_removed_successfully))
                        }
                    }
                }
                MaterialAlertDialogBuilder(context, R.style.DialogTheme).apply {
                    setMessage(message)
                    setPositiveButton(positive, dialog)
                    setNegativeButton(negative, null)
                    // Not cancelable, so the user must pick Remove or Cancel; Cancel has a null
                    // listener and just closes the dialog.
                    setCancelable(false)
                    create().show()
                }
            }
        }
        couponAdapter.listener = remove
        // With no item animator, submitList changes are drawn without change animations.
        binding.recyclerCoupons.itemAnimator = null
        binding.recyclerCoupons.adapter = couponAdapter
        // Falls back to 1 when unset, so a single scanned coupon already hides scan-more (1 < 1 is
        // false). With a limit of 5, four coupons keep the button and a fifth hides it.
        val scanlimit =
            MyApplication.AppHelper.settings?.clientSettings?.redemptionConfig?.multiCouponScanLimit
                ?: 1
        viewModel.launcher?.observeAll()?.observe(this) {
            it?.let {
                couponAdapter.submitList(it)
                binding.scanMoreButton.isVisible = it.size < scanlimit
            } ?: AppUtils.showToast(getString(R.string.no_coupons_found))
        }
        // Both totals start hidden and appear only once their observers report a value above zero;
        // a null emission hides them again.
        binding.totalAmount.isVisible = false
        binding.totalPoints.isVisible = false
        viewModel.launcher?.getAll()?.observe(this) {
            it?.let { amount ->
                binding.totalAmount.isVisible = amount > 0.0
                // The pattern keeps up to two decimals and drops trailing zeros, so 1234567.5
                // shows as "12,34,567.5" and 250.0 as "250".
                binding.totalAmount.text = getString(
                    R.string.total_rs_s,
                    String.format("%s", StringUtils.decimalFormat("#,##,##0.##").format(amount))
                )
            } ?: run {
                binding.totalAmount.isVisible = false
            }
        }
        viewModel.launcher?.getTotalPoints()?.observe(this) {
            it?.let { points ->
                binding.totalPoints.isVisible = points > 0.0
                // Uses the same pattern as the amount, so 1500.25 points show as "1,500.25".
                binding.totalPoints.text = getString(
                    R.string.total_s,
                    String.format("%s", DecimalFormat("#,##,##0.##").format(points))
                )
            } ?: run {
                binding.totalPoints.isVisible = false
            }
        }
        // Scan-more clicks are routed to ClickDispatcher with this fragment.
        binding.scanMoreButton.setOnClickListener(ClickDispatcher(23, this))
        val redeemListener = object : AbstractClickListener() {
            override fun onClick(v: View) {
                // A missing setting counts as disabled, which goes straight to confirmRedeem.
                val flexiFormEnabled =
                    MyApplication.AppHelper.settings?.clientSettings?.redemptionConfig?.flexiFormEnabled
                        ?: false
                if (flexiFormEnabled) {
                    // Only the cached COUPON_REDEEM type matters; without it redemption proceeds
                    // with no forms.
                    val form = FlexFormCache.bribeNixTypes.firstOrNull { it.type == "COUPON_REDEEM" }
                    if (form == null) {
                        confirmRedeem()
                        return
                    }
                    // Forms already in viewModel.forms are reused, so the network request happens
                    // only while that list is empty.
                    if (viewModel.forms.isNotEmpty()) {
                        showFlexFormsDialog(viewModel.forms)
                        return
                    }
                    context?.let {
                        val request = FetchFlexFormsRequest()
                        // The request is scoped by the matched type's typeId, and
                        // FormsResponseHandler receives the result.
                        request.type = form.typeId
                        PartnerService.findAllFlexForms(it, request)
                            .observe(
                                viewLifecycleOwner,
                                Observer(FormsResponseHandler(it, this@RedeemMultiCouponFragment))
                            )
                    }
                } else confirmRedeem()
            }
        }
        binding.redeemButton.setOnClickListener(redeemListener)
        binding.addPayment.setOnClickListener(
            DispatchingClickListener(20, this)
        )
        // Location is requested only while no address is stored, since confirmRedeem will not open
        // the redeem dialog without one.
        if (viewModel.address == null) {
            checkLocationPermission()
        }
    }

    fun fetchCurrentLocation() {
        context?.let {
            // Request code 1201 is the one onActivityResult checks, to retry on OK or show the
            // location dialog otherwise.
            LocationHelper.LocationUtils.requestLocation(
                it,
                1201,
                object : LocationListener {
                    override fun onLocation(location: Location?) {
                        // A null location is dropped here with nothing further requested.
                        location?.let {
                            val latLng = LatLng(it.latitude, it.longitude)
                            // Reverse geocode the location to get the address
                            context?.let {
                                // The address looked up for these coordinates goes to
                                // AddressLookupCallback.
                                LocationHelper.LocationUtils.reverseGeocode(
                                    it,
                                    latLng.latitude,
                                    latLng.longitude,
                                    AddressLookupCallback(this@RedeemMultiCouponFragment)
                                )
                            }
                        }
                    }
                })
        }
    }

    fun showFlexFormsDialog(formCoreDataList: List<FormCoreData>) {
        context?.let { context ->
            val listener =
                object : ActionCallback {
                    override fun onItemClick(index: Int) {
                        try {
                            // Registered before navigating so a result posted under
                            // fill_flex_form_listener reaches BribeNixResultListener with the
                            // tapped index; registering again replaces the earlier listener for
                            // that key.
                            setFragmentResultListener(
                                "fill_flex_form_listener",
                                BribeNixResultListener(this@RedeemMultiCouponFragment, formCoreDataList, index)
                            )
                            val config = FormConfigModel()
                            config.formId = formCoreDataList[index].meta.formId
                            findNavController().navigate(
                                FillBribeNixAction(formCoreDataList[index], config),
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onConfirm() {
                        // The sheet's confirm leads into the same validation and dialog as the
                        // plain redeem path.
                        confirmRedeem()
                    }

                }
            // Creating a Bundle to pass data to the dialog
            val bundle = Bundle()
            bundle.putParcelableArrayList(
                "flex_forms",
                formCoreDataList as ArrayList<FormCoreData>
            )
            // The listener travels through a static field on BribeNixBottomSheet rather than the
            // bundle, and is replaced each time this runs.
            BribeNixBottomSheet.sharedListener = listener
            val bribeNixBottomSheet = BribeNixBottomSheet()
            bribeNixBottomSheet.arguments = bundle
            bribeNixBottomSheet.isCancelable = false
            // Shown on the host activity's supportFragmentManager under tag "e", and cannot be
            // dismissed by tapping outside.
            bribeNixBottomSheet.show((context as AppCompatActivity).supportFragmentManager, "e")
        }
    }

    fun updatePaymentUi() {
        // A limitStatus of exactly 100 hides add-payment; any other value shows it.
        if (viewModel.limitStatus == 100) {
            binding.addPayment.isVisible = false
        } else binding.addPayment.isVisible = true
        paymentAdapter.setItems(viewModel.addedPaymentRecords)
        when (viewModel.addedPaymentRecords.size) {
            // No records: the error message shows and redeem stays disabled.
            0 -> {
                binding.errorMsg.isVisible = true
                binding.recyclerPayment.isVisible = false
                binding.redeemButton.isEnabled = false
            }

            // Exactly one record is always selected automatically, which enables redeem.
            1 -> {
                binding.errorMsg.isVisible = false
                binding.recyclerPayment.isVisible = true
                viewModel.addedPaymentRecords[DEFAULT_INDEX].let {
                    paymentAdapter.setSelection(it.paymentType, it.id)
                    binding.redeemButton.isEnabled = true
                }
            }

            else -> {
                binding.errorMsg.isVisible = false
                binding.recyclerPayment.isVisible = true
                //setting default payment selection
                if (paymentAdapter.getSelection().second == 0) {
                    viewModel.addedPaymentRecords[DEFAULT_INDEX].let {
                        paymentAdapter.setSelection(it.paymentType, it.id)
                        binding.redeemButton.isEnabled = true
                    }
                }
            }
        }
    }

    fun confirmRedeem() {
        val context = context ?: return
        // Each form field must pass isValid(false); the first incomplete form stops redemption
        // with a toast naming its title.
        for (form in viewModel.forms) {
            if (form.formFields.any { it.isValid(false).not() }) {
                AppUtils.showToast(getString(R.string.please_complete_s, form.meta.formTitle))
                return
            }
        }
        if (viewModel.address != null) {
            // Disabled before the dialog so a second tap cannot open another; the choice goes to
            // the dialog listeners built with 1.
            binding.redeemButton.isEnabled = false
            val message = getString(R.string.are_you_sure_you_want_to_redeem_this_coupon_question)
            val positive = getString(R.string.redeem_)
            val negative = getString(R.string.cancel)
            val onPositive = PrimaryDialogListener(this, 1)
            val onNegative = SecondaryDialogListener(this, 1)
            MaterialAlertDialogBuilder(context, R.style.DialogTheme).apply {
                setMessage(message)
                setPositiveButton(positive, onPositive)
                setNegativeButton(negative, onNegative)
                setCancelable(false)
                create().show()
            }
        } else {
            val message = getString(R.string.location_not_found_please_try_after_some_time)
            val positive = getString(R.string.okay)
            // With null text no negative button appears, so only Okay is offered.
            val negative: String? = null
            MaterialAlertDialogBuilder(context, R.style.DialogTheme).apply {
                setMessage(message)
                setPositiveButton(positive, null)
                setNegativeButton(negative, null)
                setCancelable(false)
                create().show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the 1201 request from fetchCurrentLocation is handled; OK re-runs the permission
        // check, which reads the location again.
        if (requestCode == 1201) {
            if (resultCode == Activity.RESULT_OK) {
                checkLocationPermission()
            } else {
                context?.let {
                    val message = resources.getString(R.string.location_permission)
                    val positive = getString(R.string.grant_camelcase)
                    val negative = getString(R.string.cancel_redemption)
                    // Compared with confirmRedeem the listener types are swapped and built with 0:
                    // Grant goes to SecondaryDialogListener and cancel-redemption to
                    // PrimaryDialogListener.
                    val onPositive = SecondaryDialogListener(this, 0)
                    val onNegative = PrimaryDialogListener(this, 0)
                    MaterialAlertDialogBuilder(it, R.style.DialogTheme).apply {
                        setMessage(message)
                        setPositiveButton(positive, onPositive)
                        setNegativeButton(negative, onNegative)
                        setCancelable(false)
                        create().show()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // On a recreated view this block is skipped, so observers and listeners are not attached a
        // second time.
        if (!this::binding.isInitialized) {
            viewModel = ViewModelProvider(this)[RedeemCouponViewModel::class.java]
            binding = FragmentRedeemMultiCouponBinding.inflate(inflater, container, false)
            // The payment section stays hidden unless initView finds instant redemption on.
            binding.consPayment.isVisible = false
            binding.barrierTop.isVisible = false
            setupToolbar()
            // Must be set before initView, whose observers and coupon deletion all go through
            // launcher.
            viewModel.launcher = ContextHolder(MyApplication.AppHelper.pcDatabase.invoiceDao())
            val allowInstantRedemption =
                MyApplication.AppHelper.settings?.clientSettings?.redemptionConfig?.allowInstantRedemption
                    ?: false
            if (allowInstantRedemption) {
                // Records already held by the view model skip the fetch; otherwise the fetched
                // details go to BankDetailsResponseHandler and initView is not called here.
                if (viewModel.addedPaymentRecords.isNotEmpty()) {
                    initView()
                } else {
                    context?.let {
                        BaseService.fetchPartnerPaymentDetail(it).observe(
                            viewLifecycleOwner, Observer(BankDetailsResponseHandler(it, this))
                        )
                    }
                }
            } else {
                initView()
            }
        }
        return binding.root
    }


}

// The scanned coupon's row id (CouponDetails keeps it private behind getUid()).
private val CouponDetails.uid: Long
    get() = getUid()

// A latitude/longitude pair of the current location.
private class LatLng(val latitude: Double, val longitude: Double)
