/*
 * Turns one shared View.OnClickListener into about twenty different click actions, picking the
 * action from the integer kind and casting the untyped target to the class that action needs. Each
 * branch reads state straight from its target, such as bindings, view models, fragment arguments
 * and FlexFormCache.location, and then validates, navigates, shows a dialog or sends a request.
 * Request branches observe the service result against the target's view lifecycle owner and pass
 * it to a LambdaObserver wrapping a handler. The kind and target must be paired correctly when the
 * listener is built, because a mismatched target throws ClassCastException on the first click.
 */
package app.click

import app.adapters.PaymentDetailsAdapter as BankAdapter
import app.adapters.ProductMediaAdapter
import app.adapters.LambdaObserver as ResponseObserver
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import cache.FlexFormCache
import app.util3.StringUtilsNames as n0_2
import com.google.android.material.card.MaterialCardView
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.bottomsheet.DialogClickListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.flex_form.FormConfigModel
import `in`.soltazo.partnerconnect.rest.BaseService
import `in`.soltazo.partnerconnect.rest.KYCService
import `in`.soltazo.partnerconnect.rest.ProductService
import `in`.soltazo.partnerconnect.rest.request.CreatePartnerRequest
import `in`.soltazo.partnerconnect.rest.request.custom_attr.GetCustomAttributeRequest
import `in`.soltazo.partnerconnect.rest.request.kyc.CreateKYCLogRequest
import `in`.soltazo.partnerconnect.ui.activity.SelectLocationActivity
import `in`.soltazo.partnerconnect.ui.activity.player.VideoActivity
import `in`.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.cart.CartFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.dashboard.DashboardFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form.sub_form_list.SubFormListFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_search.SearchProductFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.profile_update.UpdateProfileFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment.PaymentSelectionListener
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.kyc.KycLogBottomSheet
import app.kyc.KycSubmitResponseHandler
import androidx.navigation.fragment.NavHostFragment
import app.adapters.LambdaObserver as FunctionObserver
import app.util.Permissions as PermissionUtils
import app.ordersummary.actions.DatePickedListener
import profile.ProfileUpdateHandler
import redeemcoupon.PaymentAddedListener
import app.bottomsheet.BribeNixBottomSheet as ActionBottomSheet
import app.bottomsheet.ManageConfigSheet as CustomAttributeBottomSheet
import app.bottomsheet.FilterBottomSheet
import app.bottomsheet.PaymentDetailsBottomSheet as PartnerPaymentDialogFragment
import app.adapters.LambdaObserver as SheetResponseObserver
import app.bribenix.callbacks.ToBribeNixFragmentAction
import app.util3.AppUtils
import com.google.android.material.textfield.TextInputLayout

/**
 * Click listener that runs one of several actions, chosen by [kind], on [target].
 */
class DispatchingClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    /**
     * The listener keeps no state between clicks, so each click re-reads everything from target.
     * Kinds 0 to 19 have their own branches, and any other value falls to the else branch, which
     * treats target as a RedeemMultiCouponFragment.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val h = target as TextInputLayout
                // The text is cleared only when the layout has an attached EditText. The end icon
                // state is refreshed afterwards so the icon matches the now empty field.
                if (h.editText != null) {
                    h.editText?.text?.clear()
                    h.refreshEndIconDrawableState()
                }
            }
            1 -> {
                val h = target as TextInputLayout
                // Kind 1 toggles password visibility. When the text is masked, the transformation
                // is removed to show it, and otherwise masking is applied again.
                val field = h.editText ?: return
                // The cursor end is saved before the transformation changes and restored after it.
                // selectionEnd is -1 when there is no selection, so restoring happens only for 0
                // or above.
                val end = field.selectionEnd
                val passwordHidden = h.editText?.transformationMethod is PasswordTransformationMethod
                if (passwordHidden) {
                    field.transformationMethod = null
                } else {
                    field.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                if (end >= 0) {
                    field.setSelection(end)
                }
                h.refreshEndIconDrawableState()
            }
            2 -> (target as ProductMediaAdapter).listener.onAddClick()
            3 -> ((target as BankAdapter.BankViewHolder).binding.card as MaterialCardView).performClick()
            4 -> {
                // Leaves silently when the sheet has no adapter or no filters. Otherwise it
                // deselects every attribute of every filter and redraws the list once.
                val adapter = (target as FilterBottomSheet).adapter ?: return
                if (adapter.filters.isEmpty()) return
                for (filterItem in adapter.filters) {
                    filterItem.attributesList?.forEach { it.isSelected = false }
                }
                adapter.notifyDataSetChanged()
            }
            5 -> {
                (target as ActionBottomSheet).dismiss()
                // The sheet is dismissed before the shared listener's onConfirm runs. If
                // sharedListener is null, nothing further happens.
                ActionBottomSheet.sharedListener?.onConfirm()
            }
            6 -> {
                val sheet = target as CustomAttributeBottomSheet
                // Without a product response, no request is sent. The result is observed on the
                // sheet's view lifecycle owner and passed to ConfigResponseCallback through
                // LambdaObserver kind 1.
                val product = sheet.productResponse ?: return
                val request = GetCustomAttributeRequest()
                request.prodId = product.getProductId()
                ProductService.getCustomAttributes(sheet.context, request).observe(sheet.viewLifecycleOwner,
                    SheetResponseObserver(1, CustomAttributeBottomSheet.ConfigResponseCallback(sheet)))
            }
            7 -> {
                val sheet = target as KycLogBottomSheet
                // The keyboard is hidden using the clicked view's window token, before validation.
                sheet.context?.let {
                    val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
                var isActionSuccess = true
                // An empty comment shows a toast and stops here, so no log request is built.
                if (n0_2.I(sheet.binding?.titleView).isEmpty()) {
                    AppUtils.showToast(sheet.getString(R.string.please_enter_comment))
                    isActionSuccess = false
                }
                if (isActionSuccess) {
                    val request = CreateKYCLogRequest()
                    // Log type 1 is tied to the kycId and kycDataId stored on the sheet. The
                    // response goes to KycSubmitResponseHandler through LambdaObserver kind 4.
                    request.logType = 1
                    request.kycId = sheet.kycId
                    request.kycDataId = sheet.kycDataId
                    request.logData = n0_2.I(sheet.binding?.titleView)
                    sheet.context?.let {
                        KYCService.addKycLogs(it, request)
                            .observe(sheet.viewLifecycleOwner,
                                ResponseObserver(4, KycSubmitResponseHandler(it, sheet)))
                    }
                }
            }
            8 -> (target as Dialog).dismiss()
            9 -> {
                val activity = target as SelectLocationActivity
                // Only the view that currently has focus is used to close the keyboard. If nothing
                // is focused, this step is skipped.
                val currentFocusedView = activity.binding.root.findFocus()
                if (currentFocusedView != null) {
                    currentFocusedView.context?.let {
                        val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
                    }
                }
                // Checks run in a fixed order and stop at the first failure with one toast. A map
                // location is checked first, then address, city, state and finally the PIN.
                if (FlexFormCache.location == null) {
                    AppUtils.showToast(activity.getString(R.string.select_location_to_continue))
                } else if (AppUtils.isEmpty(activity.binding.addressField)) {
                    AppUtils.showToast(activity.getString(R.string.address_can_not_be_empty))
                } else if (AppUtils.isEmpty(activity.binding.cityField)) {
                    AppUtils.showToast(activity.getString(R.string.city_can_not_be_empty))
                } else if (AppUtils.isEmpty(activity.binding.stateField)) {
                    AppUtils.showToast(activity.getString(R.string.state_can_not_be_empty))
                } else if (AppUtils.isEmpty(activity.binding.pinField) || n0_2.I(activity.binding.pinField).length != 6) {
                    AppUtils.showToast(activity.getString(R.string.enter_valid_pin_code))
                } else {
                    val i = Intent()
                    // The geo location is sent as "latitude,longitude", for example "12.9,77.6".
                    // The four text fields travel under their own extra keys.
                    i.putExtra("address_geo_loc", FlexFormCache.location?.latitude.toString() + "," + FlexFormCache.location?.longitude)
                    i.putExtra("address_line", n0_2.I(activity.binding.addressField))
                    i.putExtra("address_city", n0_2.I(activity.binding.cityField))
                    i.putExtra("address_state", n0_2.I(activity.binding.stateField))
                    i.putExtra("address_ZIP", n0_2.I(activity.binding.pinField))
                    // RESULT_OK together with the intent returns the address to the activity that
                    // launched this screen, and finish closes the screen.
                    activity.setResult(Activity.RESULT_OK, i)
                    activity.finish()
                }
            }
            10 -> (target as VideoActivity).onBackPressed()
            11 -> {
                val fragment = target as SignupFragment
                // Without location permission, an explanatory dialog is shown instead. Its Grant
                // button is handled by DialogClickListener kind 22.
                if (!PermissionUtils.hasLocationPermission(fragment.context)) {
                    // The dialog cannot be cancelled, so the user has to answer it with one of its
                    // buttons.
                    val context = fragment.requireContext()
                    val message = fragment.resources.getString(R.string.location_permission)
                    val grant = fragment.getString(R.string.grant_camelcase)
                    val listener = DialogClickListener(22, fragment)
                    val builder = AlertDialogBuilder(context, R.style.DialogTheme)
                    builder.setMessage(message)
                    builder.setPositiveButton(grant, listener)
                    builder.setNegativeButton("", null)
                    builder.setCancelable(false)
                    builder.create().show()
                } else {
                    // With permission already granted, the fragment's permission launcher is still
                    // started with the location permissions, so its result callback continues the
                    // flow.
                    fragment.permissionLauncher.launch(PermissionUtils.locationPermissions)
                }
            }
            12 -> {
                val fragment = target as CartFragment
                // An empty cart stops navigation and shows a toast.
                if (fragment.items.isEmpty()) {
                    AppUtils.showToast(fragment.getString(R.string.no_items_in_your_cart))
                    return
                }
                // Any exception thrown during navigation is caught and printed, so the screen
                // stays where it is.
                try {
                    NavHostFragment.findNavController(fragment).navigate(R.id.toOrderSummaryFragment, Bundle(), null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            13 -> {
                val fragment = target as DashboardFragment
                try {
                    NavHostFragment.findNavController(fragment).navigate(R.id.toCatalogueFragment, Bundle(), null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            14 -> {
                val fragment = target as BribeNixFragment
                // With one step or none there is nowhere to move, so nothing happens.
                if (fragment.viewModel.selectedPositions.size <= 1) {
                    return
                }
                val viewModel = fragment.viewModel
                val viewOnly = fragment.args.config.isViewOnly
                // Moves on unless this is the last step or a field of the current step is invalid
                var movedToNextStep = true
                // The labelled run block allows return@step to leave early without leaving
                // onClick. That way movedToNextStep decides whether the fields and buttons get
                // refreshed.
                run step@{
                    // Being on the last listed step means there is no next step, so nothing
                    // changes.
                    if (viewModel.currentStep == viewModel.selectedPositions[viewModel.selectedPositions.lastIndex]) {
                        movedToNextStep = false
                        return@step
                    }
                    // Example: with selectedPositions [0, 2, 5] and currentStep 2, index is 1 and
                    // the next step becomes 5. From step 5 the block stops at the last-step check.
                    val index = viewModel.selectedPositions.indexOfLast { it == viewModel.currentStep }
                    // In view-only mode the fields are not validated. Otherwise only the fields
                    // whose step equals the current step are checked, and the first invalid one
                    // keeps the user on this step.
                    if (!viewOnly) {
                        val formFields = viewModel.formData?.formFields
                        if (formFields != null) {
                            for (field in formFields.filter { it.step == viewModel.currentStep }) {
                                field.key
                                field.userInput
                                if (!field.isValid(true)) {
                                    movedToNextStep = false
                                    return@step
                                }
                            }
                        }
                    }
                    viewModel.currentStep = viewModel.selectedPositions[index + 1]
                }
                if (movedToNextStep) {
                    // The step fields and navigation buttons are refreshed only after the step has
                    // actually changed.
                    BribeNixFragment.refreshStepFields(fragment)
                    fragment.updateNavigationButtons()
                }
            }
            15 -> {
                val fragment = target as SubFormListFragment
                try {
                    // The form config is deep-copied, so changing formId and the flags does not
                    // change the fragment's own pjpData argument.
                    val json = AppUtils.deepCopy(fragment.args.pjpData, fragment.args.pjpData.javaClass)
                    // The copy takes the sub-form's id and is marked as a new, editable sub-form
                    // entry. That means it is not history and not view-only.
                    json.formId = fragment.args.subForm.meta.formId
                    json.isSubForm = true
                    json.isHistory = false
                    json.isViewOnly = false
                    val formConfig: FormConfigModel = json
                    NavHostFragment.findNavController(fragment)
                        .navigate(ToBribeNixFragmentAction(fragment.args.subForm, formConfig))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            16 -> {
                val fragment = target as OrderSummaryFragment
                fragment.hideKeyboard()
                // Calendar.MONTH counts from zero, so one is added to make the dd-MM-yyyy string.
                // Parsing that string gives the start of today in the default time zone.
                val calendar: Calendar = Calendar.getInstance()
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val month = calendar.get(Calendar.MONTH)
                val year = calendar.get(Calendar.YEAR)
                fragment.context?.let { ctx ->
                    val dialog = DatePickerDialog(ctx, R.style.DatePickerDialogTheme, DatePickedListener(fragment), year, month, day)
                    val datePicker = dialog.datePicker
                    // The maximum date is set to today, so future dates cannot be picked. If
                    // parsing throws ParseException, maxDate becomes 0.
                    val maxDate: Long = try {
                        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse("$day-${(month + 1)}-$year")?.time ?: 0L
                    } catch (ignored: ParseException) {
                        0L
                    }
                    datePicker.maxDate = maxDate
                    dialog.show()
                }
            }
            17 -> {
                (target as SearchProductFragment).binding.searchInput.setText("")
            }
            18 -> {
                val fragment = target as UpdateProfileFragment
                // The keyboard is closed first, but only when some view inside the fragment has
                // focus.
                val focusedView = fragment.view?.findFocus()
                if (focusedView != null) {
                    fragment.context?.let {
                        val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                    }
                }
                val binding = fragment.binding
                var isActionSuccess = true
                // Only the first failing check sets an error message. The checks run in order:
                // name, email and then a selected address.
                if (n0_2.P(binding.nameInput)) {
                    binding.nameLayout.error = fragment.getString(R.string.enter_user_name)
                    binding.nameInput.requestFocus()
                    isActionSuccess = false
                } else if (!n0_2.Q(n0_2.I(binding.emailInput)) &&
                    !Patterns.EMAIL_ADDRESS.matcher(AppUtils.normalize(n0_2.I(binding.emailInput))).matches()) {
                    binding.emailLayout.error = fragment.getString(R.string.err_email)
                    binding.emailInput.requestFocus()
                    isActionSuccess = false
                } else if (fragment.viewModel.address == null) {
                    binding.tilAddress.error = fragment.getString(R.string.select_address_to_continue)
                    isActionSuccess = false
                }
                if (isActionSuccess) {
                    val request = CreatePartnerRequest()
                    request.name = n0_2.I(binding.nameInput)
                    request.email = n0_2.I(binding.emailInput)
                    // Gender is "F" only when the female option is checked, and "M" in every other
                    // case.
                    request.gender = if (binding.femaleOption.isChecked) "F" else "M"
                    // Each address part that is null becomes an empty string in the request.
                    request.address = fragment.viewModel.address?.address ?: ""
                    request.city = fragment.viewModel.address?.city ?: ""
                    request.state = fragment.viewModel.address?.state ?: ""
                    request.zip = fragment.viewModel.address?.pinCode ?: ""
                    request.geoloc = fragment.viewModel.address?.geoLoc ?: ""
                    fragment.context?.let {
                        // The update result goes to ProfileUpdateHandler through LambdaObserver
                        // kind 1, tied to the fragment's view lifecycle.
                        BaseService.updatePartnerProfile(it, request)
                            .observe(fragment.viewLifecycleOwner, FunctionObserver(1, ProfileUpdateHandler(it, fragment)))
                    }
                }
            }
            19 -> {
                val fragment = target as RedeemCouponFragment
                fragment.context?.let { ctx ->
                    val viewModel = fragment.viewModel
                    // The UPI handle strings are collected for the sheet. When the view model is
                    // null the list stays empty and data_to_add is 100.
                    val handleList = ArrayList<String>()
                    if (viewModel != null) {
                        for (handle in viewModel.upiHandles) {
                            handleList.add(handle.upiHandle)
                        }
                    }
                    val listener = PaymentSelectionListener(fragment)
                    val dataToAdd = fragment.viewModel?.dataToAdd() ?: 100
                    val data = Bundle()
                    data.putInt("data_to_add", dataToAdd)
                    data.putStringArrayList("upi_handle_list", handleList)
                    // The listener is stored in the sheet's companion field submitCallback before
                    // the sheet is created. That field is shared by every sheet instance, so the
                    // last click decides which listener is stored there.
                    PartnerPaymentDialogFragment.submitCallback = listener
                    val fra = PartnerPaymentDialogFragment()
                    fra.arguments = data
                    // The fragment's context must be an AppCompatActivity for the cast to work.
                    // Its supportFragmentManager is used to show the sheet.
                    fra.show((ctx as AppCompatActivity).supportFragmentManager, "PartnerPaymentDialogFra")
                }
            }
            else -> {
                // This branch builds the same sheet as kind 19, but with a non-null view model and
                // PaymentAddedListener as the stored callback.
                val fragment = target as RedeemMultiCouponFragment
                fragment.context?.let { ctx ->
                    val viewModel = fragment.viewModel
                    val handleList = ArrayList<String>()
                    for (handle in viewModel.upiHandles) {
                        handleList.add(handle.upiHandle)
                    }
                    val listener = PaymentAddedListener(fragment)
                    val dataToAdd = fragment.viewModel.dataToAdd()
                    val data = Bundle()
                    data.putInt("data_to_add", dataToAdd)
                    data.putStringArrayList("upi_handle_list", handleList)
                    PartnerPaymentDialogFragment.submitCallback = listener
                    val fra = PartnerPaymentDialogFragment()
                    fra.arguments = data
                    fra.show((ctx as AppCompatActivity).supportFragmentManager, "PartnerPaymentDialogFra")
                }
            }
        }
    }
}
