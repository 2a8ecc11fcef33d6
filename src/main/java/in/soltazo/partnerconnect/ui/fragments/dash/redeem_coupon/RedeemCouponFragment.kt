/*
 * Shows one pending redemption (a cash withdrawal, a reward item or a scanned coupon) and lets the
 * partner pick a payment method and confirm it. onCreateView fills the view model from the
 * navigation args and builds the binding. For types 0 and 3 it then waits for the partner's
 * payment details to load; for any other type it calls populateView at once. populateView fills
 * the amount, title, validity and payment list for the type, installs the redeem button's
 * confirmation dialog and then starts the location flow. That flow goes requestLocationPermission,
 * then fetchCurrentLocation, then reverse geocoding, and results from the permission prompt and
 * from settings return to requestLocationPermission. The view model's paymentDetails list is
 * shared by the adapter, PaymentSelectionListener and populateView, so the adapter must be told of
 * every change to it.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.PaymentDetailsAdapter
import app.cart2.CouponDetails
import app.click.DispatchingClickListener
import app.databinding.RedeemCouponBinding
import app.bribenix.callbacks.NavigateBackClickListener
import app.listeners.AbstractClickListener
import app.listeners.FormFieldKey
import app.redeem.AddressResultListener
import app.redeem.PartnerBankHandler
import app.redeem.RedeemCouponConfirmListener
import app.redeem.RedeemCouponDialogListener
import app.redeem.RedeemCouponFragmentArgs
import app.redeem.UpiBankSelectionViewModel
import app.util.Permissions
import app.util2.LoaderDialogState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.divider.MaterialDivider
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.BaseService
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails
import `in`.soltazo.partnerconnect.rest.response.VerifyCouponResponse
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem
import java.text.DecimalFormat
import app.callbacks2.DispatchListener
import app.listener.LocationListener
import app.redeem.LocationDetails
import app.util.LocationHelper.LocationUtils as LocationHelper
import base.BaseFragment
import app.util3.AppUtils
import app.util3.StringUtils
import rewards.StringHelperNames as n0_2
import rewards.DateHelperNames as n_2

/**
 * args.type picks the mode: 0 is a cash withdrawal of args.withdrawalAmount, 3 is args.rewardItem,
 * and any other value is the coupon in args.couponData.
 */
class RedeemCouponFragment : BaseFragment() {

    /**
     * Set in onCreateView and only ever read through ?., so a call made before that point quietly
     * does nothing instead of failing.
     */
    var viewModel: UpiBankSelectionViewModel? = null

    /**
     * Only type, withdrawalAmount, rewardItem and couponData are read, in onCreateView and
     * populateView.
     */
    val args: RedeemCouponFragmentArgs by navArgs()

    /**
     * One adapter lives as long as the fragment; populateView attaches it to recyclerPayment, and
     * updatePaymentList and PaymentSelectionListener push the view model's list into it.
     */
    @JvmField
    val adapter = PaymentDetailsAdapter(false, true)

    /**
     * Assigned in onCreateView before populateView or any listener can run; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RedeemCouponBinding

    /** The reverse-geocoded current location, set once it is known; redeem requests carry it. */
    @JvmField
    var locationDetails: LocationDetails? = null

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED. Every result is handed to intentResultCallback.
     */
    @JvmField
    val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ::intentResultCallback
    )

    /**
     * Keeps the redeem screen in step when a payment method is added, reaching the fragment
     * through the reference it holds.
     */
    class PaymentSelectionListener(
        val fragment: RedeemCouponFragment
    ) : FormFieldKey {

        // Appends the item to the view model's list, tells the adapter one row was inserted at the
        // end, and refreshes the list. It then sets the view by the new count. With 0 entries it
        // shows the error and disables redeem. With exactly 1 it preselects that entry and enables
        // redeem. With 2 or more it enables redeem and leaves the selection unchanged. For
        // example, adding a first UPI entry to an empty list gives a size of 1, so that entry is
        // selected automatically.
        override fun onPaymentAdded(item: PartnerPaymentDetails?) {
            item?.let { fragment.viewModel?.paymentDetails?.add(it) }
            val x = fragment.viewModel?.paymentDetails?.toString()
                ?: fragment.getString(R.string.no_data_uppercase)
            // The new row is taken to be the adapter's last position, which matches the append to
            // the list above.
            fragment.adapter.notifyItemInserted(fragment.adapter.itemCount - 1)
            fragment.updatePaymentList()
            val kk: Int = fragment.viewModel?.paymentDetails?.size ?: 0
            when (kk) {
                0 -> {
                    fragment.binding.errorMsg.visibility = View.VISIBLE
                    fragment.binding.recyclerPayment.visibility = View.GONE
                    fragment.binding.redeemButton.isEnabled = false
                }

                1 -> {
                    fragment.binding.errorMsg.visibility = View.GONE
                    fragment.binding.recyclerPayment.visibility = View.VISIBLE

                    val list: ArrayList<PartnerPaymentDetails>? =
                        fragment.viewModel?.paymentDetails
                    val first: PartnerPaymentDetails? = list?.get(0)
                    if (first != null) {
                        // Selection is keyed by both payment type and id, so the adapter can tell
                        // apart a UPI entry and a bank entry that share an id.
                        fragment.adapter.setSelection(first.paymentType, first.id)
                        fragment.binding.redeemButton.isEnabled = true
                    }
                }

                else -> {
                    fragment.binding.errorMsg.visibility = View.GONE
                    fragment.binding.recyclerPayment.visibility = View.VISIBLE

                    fragment.binding.redeemButton.isEnabled = true
                }
            }
        }

        override fun onPaymentRemoved(item: PartnerPaymentDetails?) {
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the location request started in fetchCurrentLocation
            1101 -> {
                // After an OK result the whole check runs again. With permission already held, it
                // goes straight on to fetch the location.
                if (resultCode == Activity.RESULT_OK) {
                    requestLocationPermission()
                } else {
                    // Any result other than OK shows a dialog that can't be cancelled and offers
                    // to grant or to cancel the redemption. Both listeners get this fragment and
                    // the number 0, and they differ only by class. If the fragment is detached, no
                    // dialog is shown.
                    context?.let { context ->
                        val message = resources.getString(R.string.location_permission)
                        val positive = getString(R.string.grant_camelcase)
                        val negative = getString(R.string.cancel_redemption)

                        val positiveListener = RedeemCouponDialogListener(
                            this@RedeemCouponFragment, 0
                        )

                        val negativeListener = RedeemCouponConfirmListener(
                            this@RedeemCouponFragment, 0
                        )

                        val builder = MaterialAlertDialogBuilder(context, R.style.DialogTheme)
                        builder.setMessage(message)
                        builder.setPositiveButton(positive, positiveListener)
                        builder.setNegativeButton(negative, negativeListener)
                        builder.setCancelable(false)
                        builder.create().show()
                    }
                }
            }
        }
    }

    /**
     * Registered at construction for the same reason as intentLauncher. The map it delivers pairs
     * each requested permission with whether it was granted.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), ::permissionHandler
    )

    /**
     * The single entry to the location flow. It is called at the end of populateView, after an OK
     * location result, and from intentResultCallback. Without location permission it opens the
     * system prompt for the set in Permissions.locationPermissions; with it, it fetches the
     * location directly.
     */
    fun requestLocationPermission() {
        val permission = Permissions.permissions
        if (!Permissions.hasLocationPermission(context)) {
            val permissions = Permissions.locationPermissions
            permissionLauncher.launch(permissions)
        } else {
            fetchCurrentLocation()
        }
    }

    /**
     * The ActivityResult is never read, so any outcome, including a cancel, leads to a fresh
     * check.
     */
    fun intentResultCallback(result: ActivityResult) {
        // Back from the location or app settings: the permission and location check runs again.
        requestLocationPermission()
    }

    /**
     * A new DispatchListener is built for every result and handed the whole permission map.
     */
    private fun permissionHandler(result: Map<String, @JvmSuppressWildcards Boolean>) {
        // Granted: the location is fetched; denied: the rationale or settings dialog is shown.
        DispatchListener(25, this).onActivityResult(result)
    }

    /**
     * Loads the UPI provider list into viewModel.upiHandles. It runs only while the fragment has a
     * context and a view model. The observer is tied to viewLifecycleOwner, so emissions stop once
     * the view is destroyed. The loader dialog is dismissed on every emission, including a null or
     * failed one. The handles are replaced only when there is no throwable, errorStatus is false
     * and the payload is non-null; otherwise the earlier handles stay.
     */
    fun loadUpiProviders() {
        context?.apply {
            if (viewModel != null) {
                val liveData = BaseService.fetchUpiProvider(this)
                liveData?.observe(viewLifecycleOwner) {
                    val response = it
                    LoaderDialogState.LoaderDialog.dismissLoader()
                    if (response != null) {
                        if (response.throwable == null) {
                            if (!response.errorStatus && (response.t != null)) {
                                viewModel?.upiHandles = response.t ?: ArrayList()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the screen for args.type. onCreateView calls it directly only for coupon types.
     * Whatever the type, it always ends by wiring the add-payment button and starting the location
     * check, even when rewardItem or couponData is null and the type branch did nothing.
     */
    fun populateView() {
        when (args.type) {
            0 -> {
                binding.amountTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                val withdrawalAmount = args.withdrawalAmount
                // DecimalFormat uses only the last grouping interval of the pattern, so digits
                // group in threes, with at most two decimals and trailing zeros dropped. For
                // example, 125000.5 becomes "125,000.5" and 1500.10 becomes "1,500.1".
                val amount = DecimalFormat("#,##,##0.##").format(withdrawalAmount)
                val txt = "%s".format(amount)
                val amountString = "₹$txt"
                binding.amountTV.text = amountString
                binding.validTill.visibility = View.GONE
                val title = getString(R.string.cash_withdrawal)
                binding.title.text = title
                binding.warning.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.warning.visibility = View.VISIBLE
                val txt1 = getString(R.string.amount_will_be_debited_from_wallet_balance)
                binding.warning.text = txt1
                binding.consPayment.visibility = View.VISIBLE
                // Stays disabled until the count check below finds a payment method to preselect.
                binding.redeemButton.isEnabled = false
                binding.recyclerPayment.adapter = adapter
                // The adapter gets the list before the count check reads it. The UPI provider
                // fetch that follows runs asynchronously and doesn't hold up the rest of the
                // setup.
                updatePaymentList()
                loadUpiProviders()
                val pp: ArrayList<PartnerPaymentDetails>? = viewModel?.paymentDetails
                val kk: Int = pp?.size ?: 0
                // With no entries it shows the error and keeps redeem off. With any entries it
                // preselects the first one and enables redeem. Unlike PaymentSelectionListener,
                // this also selects the first entry when there are several.
                when (kk) {
                    0 -> {
                        binding.errorMsg.visibility = View.VISIBLE
                        binding.recyclerPayment.visibility = View.GONE
                        binding.redeemButton.isEnabled = false
                    }
                    else -> {
                        binding.errorMsg.visibility = View.GONE
                        binding.recyclerPayment.visibility = View.VISIBLE
                        val paymentDetails: ArrayList<PartnerPaymentDetails>? =
                            viewModel?.paymentDetails
                        val pd: PartnerPaymentDetails? = paymentDetails?.get(0)
                        if (pd != null) {
                            adapter.setSelection(pd.paymentType, pd.id)
                            binding.redeemButton.isEnabled = true
                        }
                    }
                }
                // On a click while the fragment is attached, a non-empty viewModel.upiVpa leads to
                // a confirmation dialog that shows the amount. Otherwise a one-button message
                // dialog appears and the redeem button stays enabled.
                val redeemListener = object : AbstractClickListener() {
                    override fun onClick(view: View) {
                        val context = this@RedeemCouponFragment.context
                        if (context != null) {
                            if (AppUtils.isNotNullOrEmpty(viewModel?.upiVpa)) {
                                // Disabled before the dialog opens, so a second tap can't open
                                // another dialog. Nothing in this listener enables it again.
                                binding.redeemButton.isEnabled = false
                                val txt2 = getString(R.string.are_you_sure_you_want_to_withdraw)
                                val withdrawalAmount2 = args.withdrawalAmount
                                val amount2 =
                                    DecimalFormat("#,##,##0.##").format(withdrawalAmount2)
                                val txt3 = "%s".format(amount2)
                                // The message reads as the prompt, then the rupee amount, then a
                                // question mark; for a withdrawal of 1500, that is the prompt
                                // followed by "₹1,500 ?".
                                val amountString2 = "$txt2 ₹$txt3 ?"
                                val positive2 = getString(R.string.redeem_)
                                val negative2 = getString(R.string.cancel)
                                // Both dialog listeners get the same number, 3 here; the reward
                                // and coupon branches pass 4 and 5.
                                val positiveListener2 = RedeemCouponConfirmListener(
                                    this@RedeemCouponFragment, 3
                                )
                                val negativeListener2 = RedeemCouponDialogListener(
                                    this@RedeemCouponFragment, 3
                                )
                                val builder = MaterialAlertDialogBuilder(context, R.style.DialogTheme)
                                builder.setMessage(amountString2)
                                builder.setPositiveButton(positive2, positiveListener2)
                                builder.setNegativeButton(negative2, negativeListener2)
                                builder.setCancelable(false)
                                val dialog = builder.create()
                                dialog.show()
                            } else {
                                val message =
                                    getString(R.string.location_not_found_please_try_after_some_time)
                                val positive = getString(R.string.okay)
                                val builder = MaterialAlertDialogBuilder(context, R.style.DialogTheme)
                                builder.setMessage(message)
                                builder.setPositiveButton(positive, null)
                                builder.setNegativeButton(null, null)
                                builder.setCancelable(false)
                                builder.create().show()
                            }
                        }
                    }
                }
                binding.redeemButton.setOnClickListener(redeemListener)
            }
            3 -> {
                // If rewardItem is null, no amount is shown and no redeem listener is set, though
                // the steps after the when still run.
                val rewardItem: RewardProductItem? = args.rewardItem
                if (rewardItem != null) {
                    binding.amountTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    // The amount shown is cash value times quantity, formatted by Z; for example,
                    // a cash value of 250 and a quantity of 2 gives 500.
                    val value = n0_2.Z(rewardItem.cashValue * rewardItem.qty)
                    val amount = "₹$value"
                    binding.amountTV.text = amount
                    val txt = getString(R.string.valid_till)
                    // The expiry is passed to Q along with the "dd-MM-yyyy" pattern.
                    val tld = n_2.Q(rewardItem.tillDate, "dd-MM-yyyy")
                    val validity = "$txt $tld"
                    binding.validTill.text = validity
                    val name = rewardItem.name
                    binding.title.text = name
                    // The points line appears only for items that cost points. Its number is
                    // quantity times points, so 2 items at 300 points each show 600.
                    binding.warning.visibility =
                        if (rewardItem.points > 0) View.VISIBLE else View.GONE
                    val points = n0_2.Y(rewardItem.qty * rewardItem.points)
                    val str = "$points ${getString(R.string.points_will_be_debited_against_this_redemption)}"
                    binding.warning.text = str
                    binding.consPayment.visibility = View.VISIBLE
                    binding.redeemButton.isEnabled = false
                    binding.recyclerPayment.adapter = adapter
                    updatePaymentList()
                    loadUpiProviders()
                    val pp: ArrayList<PartnerPaymentDetails>? = viewModel?.paymentDetails
                    val kk: Int = pp?.size ?: 0
                    when (kk) {
                        0 -> {
                            binding.errorMsg.visibility = View.VISIBLE
                            binding.recyclerPayment.visibility = View.GONE
                            binding.redeemButton.isEnabled = false
                        }
                        else -> {
                            binding.errorMsg.visibility = View.GONE
                            binding.recyclerPayment.visibility = View.VISIBLE
                            val paymentDetails: ArrayList<PartnerPaymentDetails>? =
                                viewModel?.paymentDetails
                            val pd: PartnerPaymentDetails? = paymentDetails?.get(0)
                            if (pd != null) {
                                adapter.setSelection(pd.paymentType, pd.id)
                                binding.redeemButton.isEnabled = true
                            }
                        }
                    }
                    val redeemListener = object : AbstractClickListener() {
                        override fun onClick(view: View) {
                            val context = this@RedeemCouponFragment.context
                            if (context != null) {
                                // The same check as in the withdrawal branch, but the dialog
                                // carries a fixed question instead of an amount.
                                if (AppUtils.isNotNullOrEmpty(viewModel?.upiVpa)) {
                                    binding.redeemButton.isEnabled = false
                                    val str2 = getString(R.string.are_you_sure_you_want_to_redeem_this_reward_item_question)
                                    val positive2 = getString(R.string.redeem_)
                                    val negative2 = getString(R.string.cancel)
                                    val positiveListener2 = RedeemCouponConfirmListener(
                                        this@RedeemCouponFragment, 4
                                    )
                                    val negativeListener2 = RedeemCouponDialogListener(
                                        this@RedeemCouponFragment, 4
                                    )
                                    val builder = MaterialAlertDialogBuilder(context, R.style.DialogTheme)
                                    builder.setMessage(str2)
                                    builder.setPositiveButton(positive2, positiveListener2)
                                    builder.setNegativeButton(negative2, negativeListener2)
                                    builder.setCancelable(false)
                                    val dialog = builder.create()
                                    dialog.show()
                                } else {
                                    val message =
                                        getString(R.string.location_not_found_please_try_after_some_time)
                                    val positive = getString(R.string.okay)
                                    val builder = MaterialAlertDialogBuilder(context, R.style.DialogTheme)
                                    builder.setMessage(message)
                                    builder.setPositiveButton(positive, null)
                                    builder.setNegativeButton(null, null)
                                    builder.setCancelable(false)
                                    builder.create().show()
                                }
                            }
                        }
                    }
                    binding.redeemButton.setOnClickListener(redeemListener)
                }
            }
            else -> {
                // A coupon carries its own UPI and bank details, so this branch needs no network
                // fetch; onCreateView calls populateView at once for it.
                val couponData: VerifyCouponResponse? = args.couponData
                if (couponData != null) {
                    val couponDetails: CouponDetails = couponData.couponDetails

                    // Runs after onCreateView cleared the list, so the list holds only this
                    // coupon's details when the count check below runs.
                    viewModel?.addPaymentDetails(couponData.upiDetails, couponData.bankDetails)

                    var rupee = "₹"
                    // Type 2 is shown as a rupee amount with no icon. Any other type shows a coin
                    // icon with no rupee sign, so an amount of 50 reads "₹50" for type 2 and "50"
                    // next to the coin otherwise.
                    if (couponDetails.couponType == 2) {
                        binding.amountTV.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, null, null
                        )
                    } else {
                        binding.amountTV.setCompoundDrawablesWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(
                                binding.amountTV.resources, R.drawable.ic_coin_24, null
                            ), null, null, null
                        )
                        rupee = ""
                    }


                    val value = couponDetails.amount

                    val amount = StringUtils.decimalFormat("#,##,##0.##").format(value)
                    val txt = "%s".format(amount)
                    val amountString = "$rupee$txt"
                    binding.amountTV.text = amountString
                    val txt1: String = getString(R.string.valid_till)
                    val tld = n_2.Q(couponDetails.expiryDate, "dd-MM-yyyy")
                    val validity = "$txt1 $tld"
                    binding.validTill.text = validity
                    binding.title.text = couponDetails.title
                    binding.couponCode.visibility = View.VISIBLE
                    binding.couponCode.background =
                        ContextCompat.getDrawable(binding.couponCode.context, R.drawable.bg_border)
                    binding.couponCode.text = couponDetails.couponCode
                    // Only couponType 2 shows the payment section. For any other type it stays
                    // hidden and the redeem button's enabled state is not touched here.
                    if (couponDetails.couponType == 2) {
                        binding.consPayment.visibility = View.VISIBLE
                        binding.redeemButton.isEnabled = false
                        binding.recyclerPayment.adapter = adapter
                        updatePaymentList()
                        loadUpiProviders()
                        val pp: ArrayList<PartnerPaymentDetails>? = viewModel?.paymentDetails
                        val kk: Int = pp?.size ?: 0
                        when (kk) {
                            0 -> {
                                binding.errorMsg.visibility = View.VISIBLE
                                binding.recyclerPayment.visibility = View.GONE
                                binding.redeemButton.isEnabled = false
                            }
                            else -> {
                                binding.errorMsg.visibility = View.GONE
                                binding.recyclerPayment.visibility = View.VISIBLE
                                val paymentDetails: ArrayList<PartnerPaymentDetails>? =
                                    viewModel?.paymentDetails
                                val pd: PartnerPaymentDetails? = paymentDetails?.get(0)
                                if (pd != null) {
                                    adapter.setSelection(pd.paymentType, pd.id)
                                    binding.redeemButton.isEnabled = true
                                }
                            }
                        }
                    } else {
                        binding.consPayment.visibility = View.GONE
                    }
                    val redeemListener = object : AbstractClickListener() {
                        override fun onClick(view: View) {
                            val context = this@RedeemCouponFragment.context
                            if (context != null) {
                                // Redeem confirmation for a coupon, passing the number 5 to both
                                // dialog listeners.
                                if (AppUtils.isNotNullOrEmpty(viewModel?.upiVpa)) {
                                    binding.redeemButton.isEnabled = false
                                    val str21 = getString(R.string.are_you_sure_you_want_to_redeem_this_coupon_question)
                                    val positive2 = getString(R.string.redeem_)
                                    val negative2 = getString(R.string.cancel)
                                    val positiveListener2 = RedeemCouponConfirmListener(
                                        this@RedeemCouponFragment, 5
                                    )
                                    val negativeListener2 = RedeemCouponDialogListener(
                                        this@RedeemCouponFragment, 5
                                    )
                                    val builder = MaterialAlertDialogBuilder(context, R.style.DialogTheme)
                                    builder.setMessage(str21)
                                    builder.setPositiveButton(positive2, positiveListener2)
                                    builder.setNegativeButton(negative2, negativeListener2)
                                    builder.setCancelable(false)
                                    val dialog = builder.create()
                                    dialog.show()
                                } else {
                                    val message =
                                        getString(R.string.location_not_found_please_try_after_some_time)
                                    val positive = getString(R.string.okay)
                                    val builder = MaterialAlertDialogBuilder(context, R.style.DialogTheme)
                                    builder.setMessage(message)
                                    builder.setPositiveButton(positive, null)
                                    builder.setNegativeButton(null, null)
                                    builder.setCancelable(false)
                                    builder.create().show()
                                }
                            }
                        }
                    }
                    binding.redeemButton.setOnClickListener(redeemListener)
                }
            }
        }
        // Set here for every type, after the branches above.
        binding.addPayment.setOnClickListener(DispatchingClickListener(19, this))
        // Started last, once the screen is filled, so any dialog the flow shows appears over a
        // complete screen.
        requestLocationPermission()
    }

    /**
     * Asks LocationHelper for a fix with request code 1101; a result for that request comes back
     * in onActivityResult. A null location is ignored. Otherwise the coordinates are reverse
     * geocoded and the result goes to an AddressResultListener for this fragment. The context is
     * read again inside the callback because the fix can arrive after the fragment detaches, and
     * then geocoding is skipped.
     */
    fun fetchCurrentLocation() {
        context?.apply {
            LocationHelper.requestLocation(
                this,
                1101,
                object : LocationListener {
                    override fun onLocation(l: Location?) {
                        if (l != null) {
                            PLACEHOLDER_ZERO
                            l.toString()
                            val latLng = LatLng(l.latitude, l.longitude)
                            this@RedeemCouponFragment.context?.apply {
                                LocationHelper.reverseGeocode(
                                    this,
                                    latLng.latitude,
                                    latLng.longitude,
                                    AddressResultListener(this@RedeemCouponFragment),
                                )
                            }
                        }
                    }
                },
            )
        }
    }


    /**
     * Shows a dialog with one OK button whose click goes to a NavigateBackClickListener holding
     * the exit flag and the number 2. Because the dialog can't be cancelled, OK is the only way to
     * close it. Nothing happens if the fragment is detached.
     */
    fun showMessageDialog(message: String, exit: Boolean) {
        context?.let { context ->
            val positive = getString(R.string.okay)
            val negativeListener = NavigateBackClickListener(exit, this@RedeemCouponFragment, 2)

            val builder = MaterialAlertDialogBuilder(context, R.style.DialogTheme)
            builder.setMessage(message)
            builder.setPositiveButton(positive, negativeListener)
            builder.setNegativeButton(null, null)
            builder.setCancelable(false)
            builder.create().show()
        }
    }

    /**
     * The add-payment button is hidden only when the selection state is exactly 100. Any other
     * value, including the null that comes back with no view model, shows it. The adapter then
     * gets the current list, which is null when there is no view model.
     */
    fun updatePaymentList() {
        if (viewModel?.getSelectionState() != 100) {
            binding.addPayment.visibility = View.VISIBLE
        } else {
            binding.addPayment.visibility = View.GONE
        }
        adapter.setItems(viewModel?.paymentDetails)
    }

    /**
     * The order matters. The view model is created and filled from args before anything reads it,
     * the binding is built before populateView or any observer touches a view, and the payment
     * list is cleared before new entries come in.
     */
    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[UpiBankSelectionViewModel::class.java]
        // Stored as a Double whatever the type of the arg.
        viewModel?.amount = args.withdrawalAmount.toDouble()
        viewModel?.rewardProductItem = args.rewardItem
        viewModel?.verifyCouponResponse = args.couponData
        val view = inflater.inflate(R.layout.fragment_redeem_coupon, container, false)

        // Fails the same way a generated view binding does when a required view is absent
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each lookup goes through missingView, whose return type is Nothing, so every value below
        // is non-null.
        val addPayment = ViewBindings.findChildViewById<Button>(view, R.id.add_payment)
            ?: missingView(R.id.add_payment)
        val amountTV = ViewBindings.findChildViewById<TextView>(view, R.id.amountTV)
            ?: missingView(R.id.amountTV)
        // Looked up only to check that it exists; the divider and the payment label are not stored
        // in the binding.
        ViewBindings.findChildViewById<MaterialDivider>(view, R.id.barrier_top)
            ?: missingView(R.id.barrier_top)
        val consPayment = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cons_payment)
            ?: missingView(R.id.cons_payment)
        val couponCode = ViewBindings.findChildViewById<TextView>(view, R.id.couponCode)
            ?: missingView(R.id.couponCode)
        val errorMsg = ViewBindings.findChildViewById<TextView>(view, R.id.error_msg)
            ?: missingView(R.id.error_msg)
        ViewBindings.findChildViewById<TextView>(view, R.id.payment_label)
            ?: missingView(R.id.payment_label)
        val recyclerPayment = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_payment)
            ?: missingView(R.id.recycler_payment)
        val redeemButton = ViewBindings.findChildViewById<Button>(view, R.id.redeemButton)
            ?: missingView(R.id.redeemButton)
        val title = ViewBindings.findChildViewById<TextView>(
            view, com.google.android.libraries.places.R.id.title
        ) ?: missingView(com.google.android.libraries.places.R.id.title)
        val validTill = ViewBindings.findChildViewById<TextView>(view, R.id.validTill)
            ?: missingView(R.id.validTill)
        val warning = ViewBindings.findChildViewById<TextView>(view, R.id.warning)
            ?: missingView(R.id.warning)
        // The arguments must follow the order of RedeemCouponBinding's parameters. The cast throws
        // ClassCastException if the layout's root is not a ConstraintLayout.
        binding = RedeemCouponBinding(
            view as ConstraintLayout, addPayment, amountTV, consPayment, couponCode, errorMsg,
            recyclerPayment, redeemButton, title, validTill, warning
        )

        // The view model can outlive this view, so without clearing, entries from an earlier view
        // would be listed twice.
        viewModel?.paymentDetails?.clear()

        // Hidden by default; populateView shows the parts each type needs.
        binding.couponCode.visibility = View.GONE
        binding.warning.visibility = View.GONE
        binding.consPayment.visibility = View.GONE
        // Withdrawals and rewards need the partner's saved payment methods, which
        // PartnerBankHandler receives as they arrive. If there is no context, no view model or no
        // LiveData, nothing is observed and populateView is not reached from here.
        if (args.type == 0 || args.type == 3) {
            context?.apply {
                if (viewModel != null) {
                    val liveData = BaseService.fetchPartnerPaymentDetail(this)
                    if (liveData != null) {
                        val partnerBankHandler = PartnerBankHandler(this, this@RedeemCouponFragment)
                        liveData.observe(viewLifecycleOwner) { partnerBankHandler(it) }
                    }
                }
            }
        } else populateView()

        // Runs after the content is set up, so the toolbar is in place before the view is
        // returned.
        initFragment()
        return binding.root
    }

    companion object {
        const val PLACEHOLDER_ZERO = 0
        const val DEFAULT_INDEX = 0
    }
}

// Scanned coupon fields under the names this screen uses (CouponDetails keeps them private behind
// getters).
private val CouponDetails.couponType: Int get() = getCouponType()
private val CouponDetails.amount: Double get() = getAmount()
private val CouponDetails.expiryDate: String get() = getExpiryDate()
private val CouponDetails.title: String get() = getTitle()
private val CouponDetails.couponCode: String get() = getCouponCode()

// The redeem screen shows the toolbar with its back arrow and no bottom navigation.
private fun BaseFragment.initFragment() = setupToolbar()

// A latitude/longitude pair of the current location.
private class LatLng(val latitude: Double, val longitude: Double)
