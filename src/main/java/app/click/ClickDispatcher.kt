/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind given at
 * construction picks one of 25 branches (kinds 0 to 23, plus a default for every other value), and
 * each branch casts target to the type that kind expects. A kind paired with the wrong target type
 * throws ClassCastException on click. Most branches read state from the target, check it, and then
 * show a message, dismiss, navigate, or start a service call whose LiveData is observed with the
 * target's viewLifecycleOwner. The dispatcher keeps no state beyond its two constructor values,
 * but several branches write static fields on other classes before showing a sheet.
 */
package app.click

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.util3.StringUtilsNames as n0_2
import com.google.android.material.textfield.TextInputEditText
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.navigation.fragment.NavHostFragment
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.AuthServices
import `in`.soltazo.partnerconnect.rest.ProductService
import `in`.soltazo.partnerconnect.rest.request.custom_attr.GetCustomAttributeRequest
import product.detail.ProductCartCallback
import `in`.soltazo.partnerconnect.rest.request.GetOTPRequest
import `in`.soltazo.partnerconnect.rest.request.order.UpdatePartnerOrderRequest
import `in`.soltazo.partnerconnect.ui.activity.ScannerActivity
import `in`.soltazo.partnerconnect.ui.activity.SelectLocationActivity
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity
import `in`.soltazo.partnerconnect.ui.activity.player.YoutubePlayerActivity
import `in`.soltazo.partnerconnect.ui.fragments.auth.login.LoginFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.cart.CartFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form.sub_form_list.SubFormListFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.order_detail.OrderDetailFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.kyc.log.KYCLogFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.order_complete.OrderCompleteFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_desc.ProductDescriptionFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.profile_update.UpdateProfileFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.promo_detail.PromotionDetailsFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.product_detail.RewardProductItemFragment
import app.adapters.LambdaObserver
import app.adapters.PaymentDetailsAdapter
import app.kyc.KycLogBottomSheet
import kyc.KYCLogArgs
import kyc.KycLogListener
import app.login.OtpSentHandler
import app.ui.orderdetail.BaseResponseHandler
import app.ui.orderdetail.OrderDetailFragmentArgs
import app.util.Permissions
import app.profile.update.PermissionDialogClickListener
import app.bottomsheet.AmountSelectionBottomSheet
import app.bottomsheet.CustomConfigBottomSheet
import app.bottomsheet.FilterBottomSheet
import app.bottomsheet.BribeNixBottomSheet
import app.bottomsheet.ObserverCallback
import app.bottomsheet.QtySelectionSheet
import app.bottomsheet.SelectQtyBottomSheet
import cart.CartUpdateListener
import app.tasks.DispatchTask
import app.util3.AppUtils

// Shared click listener for many screens: [kind] selects the handler, [target] is the object it acts on.
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * Only kinds 2 and 22 use the clicked view: kind 2 takes its window token to hide the
     * keyboard, and kind 22 finds the NavController from it.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as ActionHandler).handleAction()
            }
            1 -> {
                // Forwards the click to the holder's card, so the card's own click listener does
                // the work for this view as well.
                val itemViewHolder = target as PaymentDetailsAdapter.UpiViewHolder
                itemViewHolder.binding.card.performClick()
            }
            2 -> {
                val amountSelectionBottomSheet = target as AmountSelectionBottomSheet
                var shouldDismiss = false
                val requireContext = amountSelectionBottomSheet.context
                if (requireContext != null) {
                    // Hides the soft keyboard using the clicked view's window token; this is
                    // skipped when the sheet has no context.
                    val systemService = requireContext.getSystemService("input_method")
                    (systemService as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                }
                val multiLayoutBinding = amountSelectionBottomSheet.binding
                // The amount is taken from the amountInput field through n0_2, with 0.0 as the
                // second argument.
                val amount = n0_2.E(n0_2.I(multiLayoutBinding?.amountInput as TextInputEditText?), 0.0)
                val walletConfig = amountSelectionBottomSheet.walletConfig
                var d = 0.0
                // Both limits fall back to 0.0 when walletConfig is null, so without a config any
                // positive amount is rejected as over the maximum: amount 50 gives min 0, max 0,
                // and 50 > 0 shows the max-limit message.
                val minTransactionLimit = if (walletConfig == null) 0.0 else walletConfig.minTransactionLimit
                val walletConfig2 = amountSelectionBottomSheet.walletConfig
                if (walletConfig2 != null) {
                    d = walletConfig2.maxTransactionLimit
                }
                // Checks run in order (non-positive, below min, above max) and both bounds are
                // inclusive: with min 100 and max 5000, 50 fails the min check, 6000 fails the max
                // check, and 100 or 5000 pass.
                if (amount <= 0.0) {
                    AppUtils.showMessage(amountSelectionBottomSheet.getString(R.string.enter_valid_amount))
                } else if (amount < minTransactionLimit) {
                    AppUtils.showMessage(amountSelectionBottomSheet.getString(R.string.can_not_withdraw_amount_less_than_min_limit, minTransactionLimit))
                } else {
                    if (amount <= d) {
                        shouldDismiss = true
                    } else {
                        AppUtils.showMessage(amountSelectionBottomSheet.getString(R.string.can_not_withdraw_amount_more_than_max_limit, d))
                    }
                }
                if (shouldDismiss) {
                    val onAmountEnteredListener = amountSelectionBottomSheet.listener
                    if (onAmountEnteredListener != null) {
                        val multiLayoutBinding2 = amountSelectionBottomSheet.binding
                        // The listener gets the field value read again through n0_2 rather than
                        // the local amount; the sheet is dismissed whether or not a listener is
                        // set.
                        onAmountEnteredListener.onAmountEntered(n0_2.E(n0_2.I(multiLayoutBinding2?.amountInput as TextInputEditText?), 0.0))
                    }
                    amountSelectionBottomSheet.dismiss()
                }
            }
            3 -> {
                val filterBottomSheet = target as FilterBottomSheet
                // With no adapter the click does nothing and the sheet stays open.
                val filterAdapter = filterBottomSheet.adapter
                if (filterAdapter != null) {
                    // arrayList collects every selected attribute id in one flat list; arrayList2
                    // holds one list per filter, and filters with nothing selected are left out.
                    // For example, filters A {1 selected, 2}, B {3 unselected} and C {4, 5
                    // selected} give [1, 4, 5] and [[1], [4, 5]].
                    val arrayList = ArrayList<Int>()
                    val arrayList2 = ArrayList<ArrayList<Int>>()
                    val items = filterAdapter.filters
                    if (items.isNotEmpty()) {
                        val it = items.iterator()
                        while (it.hasNext()) {
                            val next = it.next()
                            val arrayList3 = ArrayList<Int>()
                            val attributesList = next.attributesList
                            if (attributesList != null) {
                                val it2 = attributesList.iterator()
                                while (it2.hasNext()) {
                                    val next2 = it2.next()
                                    if (next2.isSelected) {
                                        arrayList3.add(next2.id)
                                        arrayList.add(next2.id)
                                    }
                                }
                            }
                            if (arrayList3.isNotEmpty()) {
                                arrayList2.add(arrayList3)
                            }
                        }
                        arrayList.toString()
                        arrayList2.toString()
                    }
                    // The listener is called even when nothing is selected, in which case both
                    // lists are empty; the sheet is then dismissed.
                    val filterListener = filterBottomSheet.listener
                    if (filterListener != null) {
                        filterListener.onFiltersApplied(arrayList, arrayList2)
                    }
                    filterBottomSheet.dismiss()
                }
            }
            4 -> {
                val bribeNixBottomSheet = target as BribeNixBottomSheet
                bribeNixBottomSheet.dismiss()
            }
            5 -> {
                val qtySelectionSheet = target as QtySelectionSheet
                val volumeBasedQtyModel = qtySelectionSheet.cart
                if (volumeBasedQtyModel != null) {
                    // The current quantity is read into the sheet first, then the cart model
                    // computes the new quantity from it. Above maxQty, a message shows and the
                    // read value stays stored; otherwise the new value is stored and the text
                    // refreshed.
                    qtySelectionSheet.qty = qtySelectionSheet.getQtyValue()
                    val updateQty = volumeBasedQtyModel.updateQty(qtySelectionSheet.qty, true)
                    if (updateQty > qtySelectionSheet.maxQty) {
                        AppUtils.showMessage(qtySelectionSheet.getString(R.string.maximum_order_limit_is_) + " " + qtySelectionSheet.maxQty)
                    } else {
                        qtySelectionSheet.qty = updateQty
                        qtySelectionSheet.refreshQtyText()
                    }
                }
            }
            6 -> {
                val customConfigBottomSheet = target as CustomConfigBottomSheet
                val product = customConfigBottomSheet.product
                if (product != null) {
                    customConfigBottomSheet.quantity = customConfigBottomSheet.getQuantity()
                    // Same flow as kind 5, but the step and the maximum both come from the
                    // product, and the message uses the product's own maximum string.
                    val stepQty = product.stepQty(customConfigBottomSheet.quantity, true)
                    if (stepQty > product.getOrderQtyMax()) {
                        AppUtils.showMessage(customConfigBottomSheet.getString(R.string.maximum_order_limit_is_) + product.getOrderQtyMaxString())
                    } else {
                        customConfigBottomSheet.quantity = stepQty
                        customConfigBottomSheet.refreshQuantityText()
                    }
                }
            }
            7 -> {
                (target as Dialog).dismiss()
            }
            8 -> {
                val scannerActivity = target as ScannerActivity
                // Sets RESULT_CANCELED with an empty Intent before finishing, so the caller gets a
                // cancel result.
                scannerActivity.setResult(Activity.RESULT_CANCELED, Intent())
                scannerActivity.finish()
            }
            9 -> {
                val selectLocationActivity = target as SelectLocationActivity
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back behaviour.
                selectLocationActivity.onBackPressedDispatcher.onBackPressed()
            }
            10 -> {
                val dashboardActivity = target as DashboardActivity
                // Navigates only when homeStats is present, passing it as the "summary"
                // parcelable; a null homeStats makes the click do nothing.
                dashboardActivity.homeStats?.let {
                    val bundle = Bundle().apply {
                        putParcelable("summary", it)
                    }
                    dashboardActivity.navController.navigate(R.id.pelriRaFragment, bundle, null)
                }
            }
            11 -> {
                val youtubePlayerActivity = target as YoutubePlayerActivity
                // Delegates to the activity's own back handling.
                youtubePlayerActivity.onBackPressed()
            }
            12 -> {
                val loginFragment = target as LoginFragment
                val loginBinding = loginFragment.binding
                if (loginBinding != null) {
                    val editText = loginBinding.mobileInput
                    if (editText != null) {
                        val requireContext2 = loginFragment.context
                        if (requireContext2 != null) {
                            val systemService2 = requireContext2.getSystemService("input_method")
                            (systemService2 as InputMethodManager).hideSoftInputFromWindow(editText.windowToken, 0)
                        }
                        // The number must be non-empty and exactly 10 characters, so 9 or 11
                        // digits show the error on the layout instead. The keyboard is hidden
                        // before this check either way.
                        if (!AppUtils.isEmpty(editText) && editText.length() == 10) {
                            val number = n0_2.I(editText)
                            val builder = GetOTPRequest().apply {
                                mobileNumber = number
                            }
                            val requireContext3 = loginFragment.context
                            if (requireContext3 != null) {
                                loginFragment.viewModel
                                // The OTP LiveData is observed with the view's lifecycle owner, so
                                // the observer is removed when the fragment's view is destroyed.
                                AuthServices.getOTP(requireContext3, builder).observe(loginFragment.viewLifecycleOwner, ObserverCallback(8, OtpSentHandler(requireContext3, loginFragment)))
                            }
                        } else {
                            val loginBinding2 = loginFragment.binding
                            val textInputLayout = loginBinding2?.mobileInputLayout
                            if (textInputLayout != null) {
                                val requireContext4 = loginFragment.context
                                // With no context the error is set to null, which clears any error
                                // shown.
                                textInputLayout.setError(if (requireContext4 == null) null else requireContext4.getString(R.string.enter_valid_mobile_number))
                            }
                        }
                    }
                }
            }
            13 -> {
                val cartFragment = target as CartFragment
                try {
                    // Opens the catalogue and pops the back stack down to dashboardFragment, which
                    // stays because inclusive is false. Any navigation exception is printed, not
                    // thrown.
                    NavHostFragment.findNavController(cartFragment).navigate(R.id.toCatalogueFragment, Bundle(), NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            14 -> {
                val bribeNixFragment = target as BribeNixFragment
                // Moves back one step among selectedPositions, which needs at least two entries;
                // nothing happens when the current step is already the first.
                if (bribeNixFragment.viewModel.selectedPositions.size > 1) {
                    val viewModel = bribeNixFragment.viewModel
                    var stepChanged = false
                    if (viewModel.currentStep != viewModel.selectedPositions[0]) {
                        // Scans from the end, so the last match is found. After previous(),
                        // nextIndex() is the index of the element just returned.
                        val listIterator = viewModel.selectedPositions.listIterator(viewModel.selectedPositions.size)
                        var index = -1
                        while (listIterator.hasPrevious()) {
                            if (listIterator.previous() == viewModel.currentStep) {
                                index = listIterator.nextIndex()
                                break
                            }
                        }
                        // index stays -1 when currentStep is not in the list. Otherwise it is at
                        // least 1, because the first entry was excluded above, so index - 1 is
                        // valid: positions [0, 2, 5] with current 5 give index 2 and move to step
                        // 2.
                        if (index >= 0) {
                            val mutableList = viewModel.selectedPositions
                            viewModel.currentStep = mutableList.get(index - 1)
                            stepChanged = true
                        }
                    }
                    if (stepChanged) {
                        // Step fields are refreshed before the navigation buttons, and only when
                        // the step actually changed.
                        BribeNixFragment.refreshStepFields(bribeNixFragment)
                        bribeNixFragment.updateNavigationButtons()
                    }
                }
            }
            15 -> {
                val subFormListFragment = target as SubFormListFragment
                try {
                    val bundle2 = Bundle().apply {
                        // The result is posted before navigating up, so the parent's
                        // "flex_form_listener" listener receives the sub-form items, keyed by the
                        // field id from args, when it is started again.
                        putString("flex_form_listener_action", "subForm")
                        putInt("flex_form_listener_field_id", subFormListFragment.args.pjpData.fieldId)
                        putParcelableArrayList("flex_form_listener_value", subFormListFragment.adapter.items)
                    }
                    subFormListFragment.parentFragmentManager.setFragmentResult("flex_form_listener", bundle2)
                    val navController = NavHostFragment.findNavController(subFormListFragment)
                    navController.navigateUp()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
            16 -> {
                val orderDetailFragment = target as OrderDetailFragment
                val imageAdapter = orderDetailFragment.mediaAdapter
                if (imageAdapter != null) {
                    // At least one media path is required; null paths are dropped, and the request
                    // sends an empty invoice number.
                    val mediaList = imageAdapter.getPaths()
                    if (mediaList.isNotEmpty()) {
                        val updatePartnerOrderRequest = UpdatePartnerOrderRequest().apply {
                            ordId = orderDetailFragment.navArgs.orderId
                            invoiceNo = ""
                            invoiceImages = mediaList.filterNotNull()
                        }
                        val requireContext5 = orderDetailFragment.context
                        if (requireContext5 != null) {
                            orderDetailFragment.viewModel
                            // The update result is observed with the view's lifecycle owner, so
                            // the handler stops receiving it once the view is gone.
                            ProductService.updatePartnerOrder(requireContext5, updatePartnerOrderRequest).observe(orderDetailFragment.viewLifecycleOwner, LambdaObserver(18, BaseResponseHandler(orderDetailFragment)))
                        }
                    } else {
                        AppUtils.showMessage(orderDetailFragment.getString(R.string.invoice_upload_is_mandatory))
                    }
                } else {
                    AppUtils.showMessage(orderDetailFragment.getString(R.string.invoice_upload_is_mandatory))
                }
            }
            17 -> {
                val kYCLogFragment = target as KYCLogFragment
                val c = kYCLogFragment.context
                if (c != null) {
                    // Both ids come from the fragment's KYCLogArgs and travel to the sheet in its
                    // arguments bundle.
                    val arguments4 = kYCLogFragment.args.value as KYCLogArgs
                    val arguments5 = kYCLogFragment.args.value as KYCLogArgs
                    // dismissListener is a static field, so it points at the fragment that opened
                    // the sheet most recently.
                    KycLogBottomSheet.dismissListener = KycLogListener(kYCLogFragment)
                    val bundle3 = Bundle().apply {
                        putInt("kyc_id", arguments4.kycId)
                        putInt("kyc_data_id", arguments5.kycDataId)
                    }
                    val kycLogBottomSheet = KycLogBottomSheet()
                    kycLogBottomSheet.arguments = bundle3
                    // The context must be an AppCompatActivity, since the sheet is shown on the
                    // activity's supportFragmentManager.
                    kycLogBottomSheet.show((c as AppCompatActivity).supportFragmentManager, "AddKYCLogDialogFragment")
                }
            }
            18 -> {
                val orderCompleteFragment = target as OrderCompleteFragment
                try {
                    // Navigation failures are printed and the screen stays open.
                    val navController2 = NavHostFragment.findNavController(orderCompleteFragment)
                    navController2.navigateUp()
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            }
            19 -> {
                val orderSummaryFragment = target as OrderSummaryFragment
                try {
                    // The keyboard is hidden before leaving, and both steps share the same catch.
                    orderSummaryFragment.hideKeyboard()
                    NavHostFragment.findNavController(orderSummaryFragment).navigateUp()
                } catch (e4: Exception) {
                    e4.printStackTrace()
                }
            }
            20 -> {
                val productDescriptionFragment = target as ProductDescriptionFragment
                productDescriptionFragment.viewModel.product?.let {
                    // The DispatchTask runs on AsyncTask's executor straight away for both product
                    // kinds; when the view model has no product, the click does nothing.
                    AsyncTask.execute(DispatchTask(20, it, productDescriptionFragment))
                    // A custom product is configured as in the product list: its attributes are fetched, then
                    // ProductCartCallback opens the configuration sheet; after it, the button shows the cart's quantity again.
                    if (it.isCustom == 1) {
                        val context = productDescriptionFragment.requireActivity()
                        ProductService.getCustomAttributes(context, GetCustomAttributeRequest().apply { prodId = it.productId })
                            .observe(productDescriptionFragment.viewLifecycleOwner, ProductCartCallback(context, it, productDescriptionFragment))
                        // Returning here means a custom product never reaches the quantity sheet
                        // below.
                        return
                    }
                    // The quantity sheet adds the product (its cart data) to the cart; once it has,
                    // the button shows the cart's quantity again.
                    SelectQtyBottomSheet.cartUpdateListener = CartUpdateListener { AsyncTask.execute(DispatchTask(20, it, productDescriptionFragment)) }
                    SelectQtyBottomSheet().apply { arguments = Bundle().apply { putParcelable("cart_data", it.cartData) } }
                        .show(productDescriptionFragment.childFragmentManager, "select_qty")
                }
            }
            21 -> {
                val updateProfileFragment = target as UpdateProfileFragment
                // Without location permission, a non-cancelable dialog is shown whose positive
                // button goes to PermissionDialogClickListener with 1; when permission is already
                // held, permissionLauncher is launched with Permissions.locationPermissions.
                if (!Permissions.hasLocationPermission(updateProfileFragment.getContext())) {
                    val requireContext6 = updateProfileFragment.requireContext()
                    val string = updateProfileFragment.resources.getString(R.string.location_permission)
                    val string2 = updateProfileFragment.getString(R.string.grant_camelcase)
                    val permissionDialogClickListener = PermissionDialogClickListener(updateProfileFragment, 1)
                    val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext6, R.style.DialogTheme)
                    alertDialogBuilder.setMessage(string)
                    alertDialogBuilder.setPositiveButton(string2, permissionDialogClickListener)
                    alertDialogBuilder.setNegativeButton("", null)
                    alertDialogBuilder.setCancelable(false)
                    alertDialogBuilder.create().show()
                } else {
                    updateProfileFragment.permissionLauncher.launch(Permissions.locationPermissions)
                }
            }
            22 -> {
                val promotionDetailsFragment = target as PromotionDetailsFragment
                try {
                    // The NavController is found from the clicked view, not the fragment.
                    // imageUrls goes in as "image_link", or an empty string when the view model or
                    // promotion is null.
                    val navController3 = Navigation.findNavController(view)
                    val promotionViewModel = promotionDetailsFragment.viewModel
                    val str = promotionViewModel?.promotion?.imageUrls ?: ""
                    val bundle4 = Bundle().apply {
                        putString("image_link", str)
                        putBoolean("internal_image", false)
                    }
                    navController3.navigate(R.id.toZoomImageFragment, bundle4, null)
                } catch (e5: Exception) {
                    e5.printStackTrace()
                }
            }
            23 -> {
                val redeemMultiCouponFragment = target as RedeemMultiCouponFragment
                // The hosting activity must be a DashboardActivity, or the cast throws;
                // openScannerActivity gets false.
                val activity = redeemMultiCouponFragment.activity
                (activity as DashboardActivity).openScannerActivity(false)
            }
            else -> {
                // Every kind not listed above lands here and lowers the reward quantity by one,
                // stopping at RewardProductItemFragment.minQty.
                val rewardProductItemFragment = target as RewardProductItemFragment
                val qty = rewardProductItemFragment.getQty()
                // A quantity equal to minQty is already at the floor: with minQty 1, qty 1 shows
                // the limit message and nothing changes.
                if (qty <= RewardProductItemFragment.minQty) {
                    AppUtils.showMessage(rewardProductItemFragment.getString(R.string.minimum_limit_reached_for_this_product))
                } else {
                    // The quantity is updated before the total, so a failure in the total step
                    // leaves the lower quantity in place.
                    val i = qty - 1
                    rewardProductItemFragment.updateQty(i)
                    try {
                        // totalPoints is a static field equal to the new quantity times the item's
                        // points, and a missing item counts as 1 point: qty 3 with 50 points
                        // becomes 2 and a total of 100.
                        RewardProductItemFragment.totalPoints = i * (rewardProductItemFragment.viewModel.rewardItem?.points ?: 1)
                        rewardProductItemFragment.updateTotal(RewardProductItemFragment.totalPoints)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // On failure a message is shown and the screen navigates up, and a failure
                        // in that recovery is only printed.
                        try {
                            AppUtils.showMessage(rewardProductItemFragment.getString(R.string.something_went_wrong_please_try_again))
                            NavHostFragment.findNavController(rewardProductItemFragment).navigateUp()
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
