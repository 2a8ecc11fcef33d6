/*
 * Shows and edits the signed-in partner's profile. Once the view exists it fetches the profile
 * through BaseService, stores it in ProfileViewModel, saves it to app settings and fills the
 * basic-details form, the KYC field and the click listeners. A segmented toggle switches between a
 * basic-details tab and a payment tab. The payment tab loads payment details on its first visit
 * and after that reuses the copy held in the view model. UPI handles are fetched once and passed,
 * with a slot status, to a PaymentDetailsBottomSheet whose callback appends each new entry and
 * refreshes the list. onCreateView must run before any other member, because it creates both
 * binding and viewModel.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.profile

import app.adapters.LambdaObserver
import app.adapters.PaymentDetailsAdapter
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.bottomsheet.PaymentDetailsBottomSheet
import app.util3.StringUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.binding.FragmentProfileBinding
import de.hdodenhof.circleimageview.CircleImageView
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.UpiHandle
import `in`.soltazo.partnerconnect.rest.BaseService
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.LoginResponse
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import app.util2.LoaderDialogState.LoaderDialog
import orderhistory.SegmentCheckedListener as ProfileSegmentListener
import app.profile.FunctionObserver
import app.profile.LogoutClickListener
import app.profile.BankDetailsCallback as PaymentDetailsLoadCallback
import app.profile.PaymentDetailsRemoveListener
import app.profile.ProfileActivityResultHandler
import app.profile.ProfileCaptureResultHandler
import app.profile.ProfileClickHandler
import app.profile.ProfilePermissionClickListener
import app.profile.ProfileViewModel
import app.util3.AppUtils
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.NavHostFragment
import app.listeners.FormFieldKey

class ProfileFragment : BaseFragment() {


    /**
     * Assigned in onCreateView. The nested callbacks read and write it through their fragment
     * reference, so they depend on that assignment having already run.
     */
    lateinit var viewModel: ProfileViewModel
    /**
     * A single adapter instance serves every bind of the view. bindProfileData sets its remove
     * listener and updatePaymentVisibility sets its items.
     */
    val paymentAdapter = PaymentDetailsAdapter(true, false)

    /**
     * Built by hand in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProfileBinding

    /**
     * Every launcher is registered in a field initializer, so registration happens while the
     * fragment is constructed. registerForActivityResult must be called before the fragment is
     * created.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), ProfileActivityResultHandler(this, 0) as ActivityResultCallback<Map<String, Boolean>>
    )

    /**
     * Each launcher pairs one of two handler classes with an integer, and that pair decides where
     * its result goes. Gallery and document use ProfileCaptureResultHandler; camera and crop use
     * ProfileActivityResultHandler.
     */
    @JvmField
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileCaptureResultHandler(this, 0) as ActivityResultCallback<ActivityResult>)

    @JvmField
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileActivityResultHandler(this, 1) as ActivityResultCallback<ActivityResult>)

    @JvmField
    val documentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileCaptureResultHandler(this, 1) as ActivityResultCallback<ActivityResult>)

    /**
     * This is the only launcher that startCrop feeds, so every cropped image comes back here.
     */
    @JvmField
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileActivityResultHandler(this, 2) as ActivityResultCallback<ActivityResult>)

    /**
     * Does nothing when the fragment is detached. Otherwise it starts UCropActivity by class name
     * with a fixed 1:1 aspect ratio, free-style cropping turned off and output capped at 500 by
     * 500.
     */
    fun startCrop(inputUri: Uri?, outputUri: Uri?) {
        val hostContext = context ?: return
        val options = Bundle()
        options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false)
        options.putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
        options.putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
        val uCropIntent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("com.yalantis.ucrop.InputUri", inputUri)
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri)
        // Merges the crop options into the same extras bundle as the input and output URIs, so
        // every key reaches the activity flat at one level.
        bundle.putAll(options)
        bundle.putInt("com.yalantis.ucrop.MaxSizeX", 500)
        bundle.putInt("com.yalantis.ucrop.MaxSizeY", 500)
        // setClassName with a Context uses that context's package, so UCropActivity must be
        // declared in this app's merged manifest.
        uCropIntent.setClassName(hostContext, "com.yalantis.ucrop.UCropActivity")
        uCropIntent.putExtras(bundle)
        cropLauncher.launch(uCropIntent)
    }


    /**
     * Runs after ProfileLoadCallback has stored the profile. A null profile still works: every
     * text field gets whatever AppUtils.textOrEmpty returns for null.
     */
    fun bindProfileData() {
        val context = context
        StringUtils.loadImage(R.drawable.no_image_placeholder, binding.profileImage, viewModel.profile?.profileImage)
        binding.nameET.setText(AppUtils.textOrEmpty(viewModel.profile?.name))
        binding.mobileET.setText(AppUtils.textOrEmpty(viewModel.profile?.mobile))
        binding.emailET.setText(AppUtils.textOrEmpty(viewModel.profile?.email))
        // Cleared first so that a profile without address data never keeps an earlier address.
        // With address data it shows the street line, then "city | state | pinCode" on a second
        // line.
        binding.addressET.setText("")
        viewModel.profile?.getAddressData()?.let { address ->
            binding.addressET.setText("${address.address}\n${address.city} | ${address.state} | ${address.pinCode}")
        }

        // The KYC styling and the tab selection need a context for drawables, colors and strings.
        // The listeners after this block are set whether or not a context is available.
        if (context != null) {
            binding.kycET.setOnClickListener(ProfileClickHandler(this, 0))
            val kycDetails = viewModel.profile?.kycDetails
            // Server-provided KYC details win: the field shows their name and message.
            // kycBasedAction equal to true shows a dark-green verified icon, while false or null
            // shows a grey edit pencil.
            if (kycDetails != null) {
                kycDetails.run {
                    binding.kycET.setText(name)
                    // The helper text color changes only when colorHex is present and converts to
                    // a color state.
                    colorHex?.getBGColorState()?.let {
                        binding.tilKyc.setHelperTextColor(it)
                    }
                    binding.tilKyc.helperText = kycMessage
                    val kycAction = kycActionConfig?.kycBasedAction
                    if (kycAction == true) {
                        binding.tilKyc.endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_verified_24)
                        binding.tilKyc.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                            R.color.dark_green)))
                    } else {
                        binding.tilKyc.endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_baseline_edit_24)
                        var edit_pencil_color = ContextCompat.getColor(context, R.color.border_grey)
                        binding.tilKyc.setEndIconTintList(ColorStateList.valueOf(edit_pencil_color))
                    }
                }
            } else {
                // Fallback based only on the numeric status: 1 shows pending and 0 shows rejected.
                // Any other value, null included, shows approved.
                when (viewModel.profile?.kycStatus) {
                    1 -> binding.kycET.setText(getString(R.string.pending_uppercase))
                    0 -> binding.kycET.setText(getString(R.string.rejected_uppercase))
                    else -> binding.kycET.setText(getString(R.string.approved_uppercase))
                }
            }
            // onCreateView resets viewModel.tab to null, so the first bind always applies the
            // basic tab instead of returning early. On that first bind the toggle button is
            // checked before the segment listener is added below.
            selectTab(viewModel.tab ?: getString(R.string.basic_small_case), true)
        }
        // tacTxt is optional in the layout, so safe calls skip these listeners whenever the
        // binding holds null.
        binding.tacTxt?.setOnClickListener(ProfilePermissionClickListener(this, 0))
        binding.btnLogout?.setOnClickListener(LogoutClickListener(this))
        binding.addPayment.setOnClickListener(ProfileClickHandler(this, 1))
        binding.changeProfile.setOnClickListener(ProfilePermissionClickListener(this, 1))
        binding.btnUpdate.setOnClickListener(ProfileClickHandler(this, 2))
        binding.segmentGroup.addOnButtonCheckedListener(ProfileSegmentListener(this, 1))

        // The remove listener is attached before the adapter reaches the RecyclerView, so rows
        // bound from then on report removals back to this fragment.
        paymentAdapter.listener = PaymentDetailsRemoveListener(this)
        binding.recyclerPayment.adapter = paymentAdapter
    }

    /**
     * Builds FragmentProfileBinding by hand. Each child is looked up by id, and a missing required
     * child throws a NullPointerException that names the resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupScreen(false)
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        // Fails on the first required child view that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each view is cast to a nullable type before the elvis. A missing view reaches
        // missingView, but a view of the wrong class throws ClassCastException instead.
        val add_payment = ViewBindings.findChildViewById<View>(view, R.id.add_payment) as Button? ?: missingView(R.id.add_payment)
        val addressET = ViewBindings.findChildViewById<View>(view, R.id.addressET) as TextInputEditText? ?: missingView(R.id.addressET)
        // barrier_top, guideline_center and tac_txt have no elvis, so a layout without them still
        // inflates.
        val barrier_top = ViewBindings.findChildViewById<View>(view, R.id.barrier_top) as Barrier?
        val basic_details = ViewBindings.findChildViewById<View>(view, R.id.basic_details) as ConstraintLayout? ?: missingView(R.id.basic_details)
        val btn_logout = ViewBindings.findChildViewById<View>(view, R.id.btn_logout) as Button? ?: missingView(R.id.btn_logout)
        val btn_update = ViewBindings.findChildViewById<View>(view, R.id.btn_update) as Button? ?: missingView(R.id.btn_update)
        val change_profile = ViewBindings.findChildViewById<View>(view, R.id.change_profile) as ImageView? ?: missingView(R.id.change_profile)
        val emailET = ViewBindings.findChildViewById<View>(view, R.id.emailET) as TextInputEditText? ?: missingView(R.id.emailET)
        val guideline_center = ViewBindings.findChildViewById<View>(view, R.id.guideline_center) as Guideline?
        val kycET = ViewBindings.findChildViewById<View>(view, R.id.kycET) as TextInputEditText? ?: missingView(R.id.kycET)
        val mobileET = ViewBindings.findChildViewById<View>(view, R.id.mobileET) as TextInputEditText? ?: missingView(R.id.mobileET)
        val nameET = ViewBindings.findChildViewById<View>(view, R.id.nameET) as TextInputEditText? ?: missingView(R.id.nameET)
        val payment_details = ViewBindings.findChildViewById<View>(view, R.id.payment_details) as ConstraintLayout? ?: missingView(R.id.payment_details)
        val payment_error_msg = ViewBindings.findChildViewById<View>(view, R.id.payment_error_msg) as TextView? ?: missingView(R.id.payment_error_msg)
        val profile_image = ViewBindings.findChildViewById<View>(view, R.id.profile_image) as CircleImageView? ?: missingView(R.id.profile_image)
        val radio_basic = ViewBindings.findChildViewById<View>(view, R.id.radio_basic) as MaterialButton? ?: missingView(R.id.radio_basic)
        val radio_payment = ViewBindings.findChildViewById<View>(view, R.id.radio_payment) as MaterialButton? ?: missingView(R.id.radio_payment)
        val recycler_payment = ViewBindings.findChildViewById<View>(view, R.id.recycler_payment) as RecyclerView? ?: missingView(R.id.recycler_payment)
        val segment_group = ViewBindings.findChildViewById<View>(view, R.id.segment_group) as MaterialButtonToggleGroup? ?: missingView(R.id.segment_group)
        val tac_txt = ViewBindings.findChildViewById<View>(view, R.id.tac_txt) as TextView?
        val til_address = ViewBindings.findChildViewById<View>(view, R.id.til_address) as TextInputLayout? ?: missingView(R.id.til_address)
        val til_email = ViewBindings.findChildViewById<View>(view, R.id.til_email) as TextInputLayout? ?: missingView(R.id.til_email)
        val til_kyc = ViewBindings.findChildViewById<View>(view, R.id.til_kyc) as TextInputLayout? ?: missingView(R.id.til_kyc)
        val til_mobile = ViewBindings.findChildViewById<View>(view, R.id.til_mobile) as TextInputLayout? ?: missingView(R.id.til_mobile)
        val til_name = ViewBindings.findChildViewById<View>(view, R.id.til_name) as TextInputLayout? ?: missingView(R.id.til_name)
        // The root view is cast to ConstraintLayout. If the layout root were another type, this
        // would throw ClassCastException.
        binding = FragmentProfileBinding(view as ConstraintLayout,
            add_payment, addressET, basic_details, btn_logout, btn_update, change_profile, emailET, kycET, mobileET, nameET,
            payment_details, payment_error_msg, profile_image, radio_basic, radio_payment, recycler_payment, segment_group,
            tac_txt, til_kyc)

        // A ViewModel scoped to the fragment outlives view recreation. Resetting here makes each
        // new view refetch payment details and UPI handles and start with no tab selected.
        viewModel.paymentDetails = null
        viewModel.upiHandles = arrayListOf()
        viewModel.tab = null
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch waits until onCreateView has returned, because the observer is bound to
        // viewLifecycleOwner, which only exists from then on.
        fetchProfile()
    }

    /**
     * Returns silently when there is no context. The observer stops delivering results once the
     * view's lifecycle is destroyed.
     */
    fun fetchProfile() {
        val context = context ?: return
        BaseService.fetchPartnerProfile(context).observe(viewLifecycleOwner, LambdaObserver(25, ProfileLoadCallback(context, this)))
    }

    /**
     * Every failure leaves the screen: a null response, an unauthorized one, an error status or a
     * null payload each shows a toast and then navigates up. Only a usable payload gets stored,
     * saved to settings and bound.
     */
    class ProfileLoadCallback(val context: Context, val fragment: ProfileFragment): Function1<GenericResponse<*>?, Unit> {
        override fun invoke (response: GenericResponse<*>?) {
                // Dismissed first, so the loader closes on every outcome.
                LoaderDialog.dismissLoader()
                if (response != null && RestUtils.isAuthorized(context, response)) {
                    if (response.errorStatus) {
                        // findNavController throws IllegalStateException when the fragment has no
                        // NavController. The catch keeps that from crashing the callback.
                        try {
                            val errorMsg = if (response.message == null) fragment.getString(R.string.something_went_wrong_please_try_again) else response.message
                            AppUtils.showToast(errorMsg)
                            NavHostFragment.findNavController(fragment).navigateUp()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // This cast sits outside any try, so a payload of another type throws
                        // ClassCastException here.
                        val profileResponse = response.t as LoginResponse?
                        if (profileResponse == null) {
                            try {
                                AppUtils.showToast(fragment.getString(R.string.no_data_found_camelcase))
                                NavHostFragment.findNavController(fragment).navigateUp()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        }
                        fragment.viewModel.profile = profileResponse.profileData
                        // When getSettings returns null, nothing is saved, but the profile is
                        // still bound on screen.
                        MyApplication.AppHelper.getSettings()?.saveUserData(profileResponse.profileData)
                        MyApplication.AppHelper.getSettings()?.saveClientSettings(profileResponse.clientSettings)
                        MyApplication.AppHelper.getSettings()?.saveClientAppSettings(profileResponse.clientAppSettings)

                        fragment.bindProfileData()
                    }
                }  else {
                    try {
                        AppUtils.showToast(if (response?.message == null) fragment.getString(R.string.something_went_wrong_please_try_again)  else response.message)
                        NavHostFragment.findNavController(fragment).navigateUp()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }

    /**
     * Reuses cached handles when there are any. An empty list counts as not loaded, so a server
     * that returns no handles is asked again on every tap.
     */
    fun loadUpiHandles() {
        if (viewModel.upiHandles.isNotEmpty()) {
            showPaymentDialog()
            return
        }
        val context = context ?: return
        BaseService.fetchUpiProvider(context).observe(viewLifecycleOwner, FunctionObserver(0, UpiProviderCallback(context, this)))
    }

    /**
     * Unlike the profile callback, this one only shows a toast on failure and keeps the user on
     * the screen.
     */
    class UpiProviderCallback(val context: Context, val fragment: ProfileFragment): Function1<GenericResponse<*>?, Unit> {
        override fun invoke (response: GenericResponse<*>?) {
            LoaderDialog.dismissLoader()
            if (response != null && RestUtils.isAuthorized(context, response)) {
                if (response.errorStatus) {
                    try {
                        AppUtils.showToast(if (response.message == null) fragment.getString(R.string.something_went_wrong_please_try_again) else response.message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val resp = response.t
                    if (resp == null) {
                        try {
                            AppUtils.showToast(fragment.getString(R.string.no_data_found))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A null result after the cast becomes an empty list, and the dialog opens
                        // anyway. The next call to loadUpiHandles then fetches again.
                        fragment.viewModel.upiHandles = response.t as List<UpiHandle>? ?: arrayListOf()
                        fragment.showPaymentDialog()
                    }
                }
            }  else {
                try {
                    AppUtils.showToast(if (response?.message == null) fragment.getString(R.string.something_went_wrong_please_try_again) else response.message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns when detached. Each UpiHandle is turned into its upiHandle string, and null values
     * stay in the list as nulls.
     */
    fun showPaymentDialog() {
        val context = context ?: return
        val upiHandlesList = arrayListOf<String?>()
        viewModel.upiHandles.forEach {
            upiHandlesList.add(it.upiHandle)
        }
        // On an add, the list is created if it is missing, a non-null entry is appended and the
        // adapter is told an item was inserted at its last index. The visibility refresh then
        // pushes the whole list to the adapter.
        val listener = object : FormFieldKey {
            override fun onPaymentAdded(data: PartnerPaymentDetails?) {
                if (viewModel.paymentDetails == null)
                    viewModel.paymentDetails = arrayListOf()
                data?.let { viewModel.paymentDetails?.add(it) }
                paymentAdapter.notifyItemInserted(paymentAdapter.itemCount-1)
                updatePaymentVisibility()

            }

            override fun onPaymentRemoved(data: PartnerPaymentDetails?) {
            }
        }
        val args = Bundle()
        val slotStatus = viewModel.getSlotStatus()
        args.putInt("data_to_add", slotStatus)
        args.putStringArrayList("upi_handle_list", upiHandlesList)
        // submitCallback is assigned on the class, not on the dialog instance, so the listener set
        // most recently receives every submission.
        PaymentDetailsBottomSheet.submitCallback = listener
        val dialog = PaymentDetailsBottomSheet()
        dialog.arguments = args
        // The cast fails with ClassCastException if the fragment's context is not an
        // AppCompatActivity.
        dialog.show((context as AppCompatActivity).supportFragmentManager, "PartnerPaymentDialogFra")
    }

    /**
     * A null or empty list hides the RecyclerView and shows the not-found message with a period
     * added. A non-empty list shows the RecyclerView and replaces the adapter's items.
     */
    fun updatePaymentVisibility() {
        val paymentList = viewModel.paymentDetails
        if (paymentList == null || paymentList.size <= 0) {
            binding.recyclerPayment.visibility = View.GONE
            binding.paymentErrorMsg.visibility = View.VISIBLE
            binding.paymentErrorMsg.text = getString(R.string.payment_details_not_found) + "."
        } else {
            binding.recyclerPayment.visibility = View.VISIBLE
            binding.paymentErrorMsg.visibility = View.GONE
            paymentAdapter.setItems(paymentList)
        }
        val slotStatus = viewModel.getSlotStatus()
        // A slot status of exactly 100 hides the add button, and any other value shows it.
        binding.addPayment.visibility = if (slotStatus == 100) View.GONE else View.VISIBLE
    }

    /**
     * Does nothing when the tab is unchanged. Tabs are compared with localized strings, so a value
     * matching neither string is stored but changes nothing. checkMB also checks the matching
     * toggle button.
     */
    fun selectTab(tab: String, checkMB: Boolean = false) {
        if (viewModel.tab == tab) return
        viewModel.tab = tab
        if (tab == getString(R.string.basic_small_case)) {
            binding.basicDetails.visibility = View.VISIBLE
            binding.paymentDetails.visibility = View.GONE
            binding.btnUpdate.visibility = View.VISIBLE
            if (checkMB)
                binding.radioBasic.isChecked = true
        } else if (tab == getString(R.string.payment)) {
            val paymentList = viewModel.paymentDetails
            // A non-null list, even an empty one, counts as already loaded. Only null starts a
            // fetch, which is skipped when the fragment is detached.
            if (paymentList != null) {
                updatePaymentVisibility()
            } else {
                val context = context
                if (context != null) {
                    BaseService.fetchPartnerPaymentDetail(context).observe(viewLifecycleOwner, LambdaObserver(26, PaymentDetailsLoadCallback(context, this)))
                }
            }

            // The payment panel appears immediately, even while a fetch is still pending.
            binding.paymentDetails.visibility = View.VISIBLE
            binding.basicDetails.visibility = View.GONE
            binding.btnUpdate.visibility = View.GONE
            if (checkMB)
                binding.radioPayment.isChecked = true
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
