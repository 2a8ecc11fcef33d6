/*
 * Renders a form from the navigation arguments as a list of fields split into steps, and returns
 * the result to the caller. onCreateView builds the view model once per fragment instance and
 * stores the form converted from args.form. linkParentInputs then records each dependent field's
 * parent value, and setupViews wires the adapter callbacks and buttons. The view model holds
 * formCoreData, stepList, currentStep and selectedField, and every refresh goes through
 * bindFormHeader and refreshStepFields to fill the adapter with the current step's fields. Image
 * capture and cropping go through launchers registered at construction; submission either asks for
 * confirmation or posts a fragment result and pops the back stack.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import app.util3.StringUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.AddressData
import `in`.soltazo.partnerconnect.models.flex_form.FormConfigModel
import `in`.soltazo.partnerconnect.rest.KYCService
import `in`.soltazo.partnerconnect.rest.request.kyc.SubmitKYCRequest
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import java.io.File
import base.BaseFragment
import app.adapters.BribeNixAdapter
import databinding.FragmentFlexFormBinding
import app.bribenix.callbacks.CameraResultCallback
import app.bribenix.callbacks.BribeNixClickListener
import app.bribenix.callbacks.BribeNixFragmentArgs
import app.bribenix.callbacks.BribeNixHistoryResponseHandler
import app.bribenix.callbacks.BribeNixResultCallback
import app.bribenix.callbacks.BribeNixViewModel
import app.bribenix.callbacks.NavigateBackClickListener
import app.bribenix.callbacks.PermissionDialogClickListener
import app.bribenix.callbacks.SubFormResultListener
import app.bribenix.callbacks.ToBribeNixFragmentAction
import app.bribenix.callbacks.ToSubFormListFragmentAction
import app.bribenix.callbacks.ToZoomFragmentAction
import app.util.Permissions
import app.util2.FileUtils
import app.bottomsheet.ObserverCallback
import app.util3.AppUtils
import app.listeners.AbstractClickListener
import app.listeners.ChangeListener

/**
 * Every launcher below is registered in a property initializer, so registration happens when the
 * fragment is constructed, before it is created, as registerForActivityResult requires.
 */
class BribeNixFragment : BaseFragment() {

    /**
     * Built lazily from requireArguments() on first access, so reading args before the fragment
     * has arguments throws IllegalStateException.
     */
    private val navArgs: BribeNixFragmentArgs by NavArgsLazy(BribeNixFragmentArgs::class) { requireArguments() }
    /**
     * Assigned only on the first onCreateView. Later view recreations reuse it because the
     * fragment instance survives, which keeps the form state and current step.
     */
    lateinit var viewModel: BribeNixViewModel
    /**
     * Rebound on every onCreateView, so methods that touch it are only valid while a view exists.
     */
    lateinit var binding: FragmentFlexFormBinding
    /**
     * Set by launchCamera to the FileProvider URI passed as EXTRA_OUTPUT, where the camera app
     * writes the full-size photo.
     */
    var cameraImageUri: Uri? = null
    @JvmField
    var cameraImageFile: File? = null
    @JvmField
    var pickedImageUri: Uri? = null
    /**
     * One adapter per fragment instance. It outlives view recreation, and refreshStepFields swaps
     * its items.
     */
    val adapter = BribeNixAdapter()

    /**
     * Receives the permission-to-granted map for the request made in onFileFieldClicked. The map
     * goes to BribeNixResultCallback with selector 0.
     */
    @JvmField
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            BribeNixResultCallback(this, 0) as ActivityResultCallback<Map<String, Boolean>>
        )

    // Back from the app settings page; the user picks the field again.
    @JvmField
    val appSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * The four result launchers share two callback classes and are told apart by the second
     * constructor argument: this one uses CameraResultCallback with 0.
     */
    val pickFileLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CameraResultCallback(this, 0) as ActivityResultCallback<ActivityResult>
        )

    /**
     * Results go to BribeNixResultCallback with selector 1.
     */
    @JvmField
    val pickImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            BribeNixResultCallback(this, 1) as ActivityResultCallback<ActivityResult>
        )

    /**
     * Launched by launchCamera. The photo itself lands at cameraImageUri, and the result goes to
     * CameraResultCallback with selector 1.
     */
    val cameraLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CameraResultCallback(this, 1) as ActivityResultCallback<ActivityResult>
        )

    /**
     * Launched by startCrop. The crop result goes to BribeNixResultCallback with selector 2.
     */
    val cropLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            BribeNixResultCallback(this, 2) as ActivityResultCallback<ActivityResult>
        )

    /**
     * Recomputes isCompleted, reports back only for top-level forms, then leaves the screen.
     * Nothing happens when formCoreData is null.
     */
    fun finishFormWithResult() {
        viewModel.formCoreData?.let { coreData ->
            coreData.isCompleted = true
            for (field in coreData.formFields) {
                // Stops at the first field that fails. This path passes false to isValid, while
                // the submit button passes true.
                if (!field.isValid(false)) {
                    coreData.isCompleted = false
                    break
                }
            }

            // Sub-forms and nested dropdowns post nothing here. A top-level form sends the
            // COUPON_REDEEM action with a null value, unlike submit, which sends the form as JSON.
            if (!args.configData.isSubForm && !args.configData.isNestedDropDown) {
                parentFragmentManager.setFragmentResult(
                    "fill_flex_form_listener",
                    bundleOf("flex_form_listener_action" to "COUPON_REDEEM", "flex_form_listener_value" to null)
                )
            }

            // findNavController throws when no NavController is attached. The exception is only
            // printed, so the fragment then stays on screen.
            try {
                NavHostFragment.findNavController(this@BribeNixFragment).popBackStack()
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
    }


    /**
     * Starts an image capture into a new app-private file shared through FileProvider.
     */
    fun launchCamera(useFrontCamera: Boolean) {
        // Does nothing when the fragment is detached.
        val context = context ?: return
        // Devices without any camera get no launch and no message.
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // A fresh file on every call replaces the references from any earlier capture.
            cameraImageFile = FileUtils.createImageFile(context)
            cameraImageFile?.let { file ->
                val photoURI: Uri = FileProvider.getUriForFile(context, "in.soltazo.partnerconnect.eaglecoats.file_provider", file)
                cameraImageUri = photoURI
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                // The front-camera request is sent only as raw string extras. On API 22 and above
                // three keys are added; below that only CAMERA_FACING is added.
                if (useFrontCamera) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                        takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                        takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                    } else {
                        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    }
                }

                // Read and write access is granted on the photo URI to every activity that can
                // handle the capture intent, so whichever camera app the user picks can write
                // EXTRA_OUTPUT.
                val intentActivities = context.packageManager
                    .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)

                intentActivities.forEach {
                    context.grantUriPermission(it.activityInfo.packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                // The URI grants and the file already exist at this point. Without a handler the
                // user only sees a toast.
                if (takePictureIntent.resolveActivity(context.packageManager) != null) {
                    cameraLauncher.launch(takePictureIntent)
                } else {
                    Toast.makeText(context, getString(R.string.no_app_to_capture_image), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Opens the uCrop activity with an explicit intent built from its own extra keys. Those keys
     * set input and output URIs, free-style cropping, and a result no larger than 1000 by 1000
     * pixels. The result arrives through cropLauncher.
     */
    fun startCrop(sourceFileUri: Uri, outputFileUri: Uri) {
        val context = this.context ?: return

        val options = Bundle()

        options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)

        val uCropIntent = Intent()

        val bundle = Bundle()
        bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceFileUri)
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputFileUri)
        // The options bundle is merged into the same extras, so the free-style flag travels
        // alongside the URIs.
        bundle.putAll(options)
        bundle.putInt("com.yalantis.ucrop.MaxSizeX", 1000)
        bundle.putInt("com.yalantis.ucrop.MaxSizeY", 1000)

        // setClassName(Context, String) uses this app's package name, so the activity must be
        // declared in this app's manifest.
        uCropIntent.setClassName(context, "com.yalantis.ucrop.UCropActivity")
        uCropIntent.putExtras(bundle)

        cropLauncher.launch(uCropIntent)
    }

    /**
     * Public view of navArgs, so code outside this class can read the configuration.
     */
    val args: BribeNixFragmentArgs
        get() = navArgs

    /**
     * Wires the adapter listener, the list and the three buttons. forceReparse is passed to
     * bindFormHeader, where true moves the form back to its first step.
     */
    fun setupViews(forceReparse: Boolean) {

        args.form.meta.formId
        // Set before the adapter is attached, so rows are bound with the right mode.
        adapter.viewOnly = args.configData.isViewOnly

        adapter.formEventListener = object : ChangeListener {
            // Removes the item from every field sharing the id, with a toast for each match. The
            // header is then rebound without a step reset so the list redraws on the same step.
            override fun onItemRemoved(field: BribeNixField, item: String) {
                viewModel.formCoreData?.let { coreData ->
                    for (ff in coreData.formFields) {
                        if (ff.fieldId == field.fieldId) {
                            ff.removeInputFromList(item)
                            AppUtils.showToast(getString(R.string.image_removed))
                        }
                    }
                    bindFormHeader(false)
                    updateNavigationButtons()
                }
            }

            // The field is stored before the permission request because the answer arrives later,
            // through permissionLauncher's callback.
            override fun onFileFieldClicked(field: BribeNixField) {
                viewModel.selectedField = field
                val permissions = Permissions.CAMERA_PERMISSIONS
                permissionLauncher.launch(permissions)
            }

            // Opens the zoom screen for the tapped image. A navigation failure is only printed.
            override fun onImageSelected(imagePath: String) {
                try {
                    NavHostFragment.findNavController(this@BribeNixFragment).navigate(ToZoomFragmentAction(imagePath, false))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Wraps each saved entry in a new FormCoreData whose meta and field list are the same
            // objects as the entry's. The sub-form list screen is then opened, passing whether no
            // saved entries exist.
            override fun onSubFormRequested(parentField: BribeNixField) {
                val userInputForms = parentField.userInputForms?.map {
                    FormCoreData().apply {
                        meta = it.meta
                        formFields = it.formFields
                        isCompleted = it.isCompleted
                    }
                } ?: emptyList()

                val subForms = userInputForms.toTypedArray()
                var subFormLaunched = false
                parentField.validations?.subForm?.let {
                    val configData = FormConfigModel().apply {
                        formId = it.meta.formId
                        fieldId = parentField.fieldId
                        isHistory = false
                        isViewOnly = false
                    }
                    NavHostFragment.findNavController(this@BribeNixFragment).navigate(
                        ToSubFormListFragmentAction(
                            it, subForms, configData, subForms.isEmpty(), true
                        )
                    )
                    subFormLaunched = true
                }

                // Reached only when the field has no sub-form configuration.
                if (!subFormLaunched) {
                    AppUtils.showToast(getString(R.string.form_configuration_not_found_support_text))
                }
            }

            // Opens another BribeNixFragment flagged as a nested dropdown and carrying the
            // identifier. Its choice comes back through "nested_flex_form_listener", handled in
            // onViewCreated.
            override fun onNestedDropDownRequested(identifier: Long, field: BribeNixField) {
                var subFormLaunched = false
                field.validations?.subForm?.let {
                    val configData = FormConfigModel().apply {
                        isNestedDropDown = true
                        formId = it.meta.formId
                        fieldId = field.fieldId
                        isHistory = false
                        isViewOnly = false
                        // Qualified with this because the lambda parameter identifier shadows the
                        // property inside apply.
                        this.identifier = identifier
                    }

                    NavHostFragment.findNavController(this@BribeNixFragment).navigate(ToBribeNixFragmentAction(it, configData))
                    subFormLaunched = true
                }

                if (!subFormLaunched) {
                    AppUtils.showToast(getString(R.string.form_configuration_not_found_support_text))
                }
            }

            // Clears every field whose parentField is the changed field when its stored
            // parentInput differs from the new value, then recurses so dependents further down are
            // checked too. Example: field 3 switches from option 4 to 9; child 8 (parentField 3,
            // parentInput 4) loses its input and id, gets parentInput 9, and is then passed in
            // itself.
            override fun onParentInputChanged(formField: BribeNixField) {
                viewModel.formCoreData?.let { coreData ->
                    for (ff in coreData.formFields ?: emptyList()) {
                        if (formField.fieldId == ff.parentField) {
                            val parentInput = StringUtils.parseLong(formField.userInputId.toString())
                            // An unchanged parent value leaves the child alone, which also stops
                            // the recursion.
                            if (ff.parentInput != parentInput) {
                                ff.userInput = ""
                                ff.userInputId = null
                                ff.parentInput = parentInput

                                // The adapter holds only the current step's fields, so a child on
                                // another step gives -1 and needs no row update.
                                val position = adapter.items.indexOfFirst {
                                    it.fieldId == ff.fieldId
                                }

                                if (position >= 0) {
                                    adapter.notifyItemChanged(position)
                                }

                                onParentInputChanged(ff)
                            }
                        }
                    }
                }
            }
        }

        binding.fieldRv.adapter = adapter

        // Fills stepList and the adapter before the buttons are set from them.
        bindFormHeader(forceReparse)
        updateNavigationButtons()

        // Moves to the step after the current one. Example: stepList [1, 2, 3] with current 2
        // finds index 1 and moves to step 3. updateNavigationButtons hides this button on the last
        // step.
        binding.nextButton.setOnClickListener {
            viewModel.currentStep.toString()
            viewModel.stepList.size.toString()

            val currentIndex = viewModel.stepList.indexOfFirst {
                it == viewModel.currentStep
            }

            viewModel.currentStep = viewModel.stepList[currentIndex + 1]
            refreshStepFields(this@BribeNixFragment)
            updateNavigationButtons()
        }

        // Moves to the preceding step. The button is disabled on the first step.
        binding.previousButton.setOnClickListener {

            viewModel.currentStep.toString()
            viewModel.stepList.size.toString()

            val currentIndex = viewModel.stepList.indexOfFirst {
                it == viewModel.currentStep
            }

            viewModel.currentStep = viewModel.stepList[currentIndex - 1]
            refreshStepFields(this@BribeNixFragment)
            updateNavigationButtons()
        }

        binding.submitButton.setOnClickListener(object : AbstractClickListener() {
            override fun onClick(view: View) {
                val submitButton: Button = binding.submitButton
                context?.let {
                    // Hides the soft keyboard before validating, so error states are not covered.
                    val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val windowToken = submitButton.windowToken
                    imm.hideSoftInputFromWindow(windowToken, 0)
                }

                viewModel.formCoreData?.let { coreData ->
                    coreData.isCompleted = true

                    // Returns at the first invalid field, leaving isCompleted false and showing no
                    // dialog.
                    for (field in coreData.formFields) {
                        if (!field.isValid(true)) {
                            coreData.isCompleted = false
                            return
                        }
                    }

                    // KYC is checked first, so a KYC form that is also a sub-form gets the KYC
                    // prompt. A top-level non-KYC form gets an empty message and skips the dialog.
                    val messageId: CharSequence =
                        if (args.configData.isKYC) {
                            getString(R.string.are_you_sure_you_want_to_submit_this_kyc_question)
                        } else if (args.configData.isSubForm || args.configData.isNestedDropDown) {
                            getString(R.string.are_you_sure_you_want_to_submit_question)
                        } else {
                            ""
                        }

                    if (messageId.isNotEmpty()) {
                        context?.let {
                            // Non-cancelable; Yes is handled by BribeNixClickListener with
                            // selector 3, and No only closes the dialog.
                            MaterialAlertDialogBuilder(it, R.style.DialogTheme)
                                .setMessage(messageId)
                                .setPositiveButton(
                                    getString(R.string.yes),
                                    BribeNixClickListener(this@BribeNixFragment, 3)
                                )
                                .setNegativeButton(getString(R.string.no), null)
                                .setCancelable(false)
                                .create()
                                .show()
                        }
                    } else {
                        // The whole form, including every field's input, is serialized with Gson
                        // and posted to the parent under the COUPON_REDEEM action, then the screen
                        // is popped.
                        val json = Gson().toJson(coreData)
                        parentFragmentManager.setFragmentResult(
                            "fill_flex_form_listener",
                            bundleOf("flex_form_listener_action" to "COUPON_REDEEM", "flex_form_listener_value" to json)
                        )

                        try {
                            NavHostFragment.findNavController(this@BribeNixFragment).popBackStack()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    /**
     * The dialog cannot be cancelled, so the okay button, handled by NavigateBackClickListener
     * with isKYCSubmit, is the only way out.
     */
    fun showMessageDialog(message: String, isKYCSubmit: Boolean) {
        val context = context ?: return
        val okayButtonText = getString(R.string.okay)
        MaterialAlertDialogBuilder(context, R.style.DialogTheme)
            .setMessage(message)
            .setPositiveButton(okayButtonText, NavigateBackClickListener(isKYCSubmit, this@BribeNixFragment, 0))
            .setNegativeButton("", null)
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Sets the buttons from the position of currentStep in stepList. Example with [A, B, C]: A
     * disables previous and shows next. B enables both. C hides next and shows submit unless the
     * form is view-only. With zero or one step, previous and next are hidden.
     */
    fun updateNavigationButtons() {
        viewModel.currentStep.toString()
        if (viewModel.stepList.size > 1) {
            if (viewModel.currentStep == viewModel.stepList[0]) {
                binding.previousButton.isEnabled = false
                binding.nextButton.isEnabled = true
                binding.nextButton.visibility = View.VISIBLE
                binding.submitButton.visibility = View.GONE
            } else if (viewModel.currentStep == viewModel.stepList[viewModel.stepList.size - 1]) {
                binding.previousButton.isEnabled = true
                binding.nextButton.isEnabled = false
                binding.nextButton.visibility = View.GONE
                binding.submitButton.visibility = if (args.configData.isViewOnly) View.GONE else View.VISIBLE
            } else {
                binding.previousButton.isEnabled = true
                binding.nextButton.isEnabled = true
                binding.nextButton.visibility = View.VISIBLE
                binding.submitButton.visibility = View.GONE
            }
        } else {
            binding.previousButton.visibility = View.GONE
            binding.nextButton.visibility = View.GONE
            binding.submitButton.visibility = if (args.configData.isViewOnly) View.GONE else View.VISIBLE
        }
    }

    /**
     * Fills the title and KYC card, rebuilds stepList from the fields, and then repopulates the
     * list. It returns early when detached.
     */
    fun bindFormHeader(forceReparse: Boolean) {
        if (context == null) return

        viewModel.formCoreData?.let { coreData ->
            binding.title.text = coreData.meta.formTitle
            binding.subTitle.text = coreData.meta.formSubtitle

            val kycDataItem = args.configData.kycDataItem
            // A KYC item replaces the plain form detail card with a status card.
            if (kycDataItem != null) {
                binding.cardKycStatus.visibility = View.VISIBLE
                binding.cardFormDetail.visibility = View.GONE
                // The type label is hidden when kycType is null or empty.
                if (StringUtils.isNullOrEmpty(kycDataItem.kycType)) {
                    binding.kycType.visibility = View.GONE
                } else {
                    binding.kycType.text = kycDataItem.kycType
                    binding.kycType.visibility = View.VISIBLE
                }

                binding.kycStatus.text = kycDataItem.status

                // Chip background and text colors change only when colorHex yields a color state;
                // otherwise the current colors stay.
                kycDataItem.colorHex?.getBGColorState()?.let {
                    binding.kycStatus.chipBackgroundColor = it
                }

                kycDataItem.colorHex?.getColorState()?.let {
                    binding.kycStatus.setTextColor(it)
                }

                // The number row shows the form's subtitle. The update date is set visible first
                // and then hidden again when kycDataId is null.
                kycDataItem.bribeNix?.let {
                    binding.kycNumber.visibility = View.VISIBLE
                    binding.kycNumber.text = it.meta.formSubtitle
                    binding.kycUpdateDate.visibility = View.VISIBLE

                    kycDataItem.kycDataId?.let {
                        binding.kycUpdateDate.visibility = View.VISIBLE
                        binding.kycUpdateDate.text = getString(
                            R.string.updated_on__date, kycDataItem.getFormattedUpdateDate()
                        )
                    } ?: let {
                        binding.kycUpdateDate.visibility = View.GONE
                    }
                } ?: let {
                    binding.kycNumber.visibility = View.GONE
                }
            } else {
                binding.cardKycStatus.visibility = View.GONE
                binding.cardFormDetail.visibility = View.VISIBLE
            }

            // Iterable.toSet keeps first-appearance order, so fields with steps [2, 1, 2, 3] give
            // stepList [2, 1, 3], not a sorted list.
            val steps = coreData.formFields.map { it.step }.toSet()
            viewModel.stepList = steps.toList()

            // Only a forced reparse resets to the first step. Other callers, such as item removal
            // or a nested dropdown result, keep the user on the current step.
            if (forceReparse) {
                if (viewModel.stepList.isNotEmpty()) {
                    viewModel.currentStep = viewModel.stepList[0]
                }
            }

            refreshStepFields(this)
        }
    }

    /**
     * Copies each parent's current value into its children's parentInput, matched by fieldId. This
     * gives onParentInputChanged a baseline, so a child is cleared only when the parent really
     * changes. It runs once, before setupViews, on first creation.
     */
    fun linkParentInputs() {
        viewModel.formCoreData?.let { coreData ->
            for (field1 in coreData.formFields ?: emptyList()) {
                // Fields with a null or non-positive parentField have no parent. A parent id not
                // found among the fields leaves parentInput unchanged.
                if ((field1.parentField ?: 0) > 0) {
                    viewModel.formCoreData?.let { coreData2 ->
                        coreData2.formFields?.firstOrNull {
                            it.fieldId == field1.parentField
                        }?.let { field2 ->
                            field1.parentInput = StringUtils.parseLong(field2.userInputId.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles only successful results. The request code is compared with fieldId, so only
     * geoLocation widget buttons whose id equals it are updated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            viewModel.formCoreData?.let { coreData ->
                val targetFields = coreData.formFields.filter {
                    it.fieldId == requestCode &&
                            it.type == "widgetButton" && it.validations?.type == "geoLocation"
                }

                for (field in targetFields) {
                    // Each matching field gets its own AddressData filled from the result intent.
                    val addressData = AddressData().update(data)
                    val geoLoc = addressData.geoLoc
                    // Rejects a location that is empty, normalizes to "0,0", or has no comma, and
                    // clears the field. For example "12.9,77.6" is kept and "0,0" is cleared.
                    if (StringUtils.isNullOrEmpty(geoLoc) ||
                        StringUtils.normalize(geoLoc) == "0,0" ||
                        !StringUtils.normalize(geoLoc).contains(",")
                    ) {
                        field.addressData = null
                        field.userInput = ""
                    } else {
                        field.addressData = addressData
                        // Display text is the address line, then city, state and pin code on a
                        // second line separated by " | ".
                        val address = String.format(
                            "%s\n%s | %s | %s",
                            addressData.address,
                            addressData.city,
                            addressData.state,
                            addressData.pinCode
                        )
                        field.userInput = address
                    }
                }

                // Redraws the current step so the new address text shows.
                refreshStepFields(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootview = inflater.inflate(R.layout.fragment_flex_form, container, false)
        binding = FragmentFlexFormBinding.bind(rootview)

        // On a return to this fragment the view is rebuilt but the view model field survives.
        // setupViews(false) then keeps the current step instead of re-reading the arguments.
        if (!::viewModel.isInitialized) {
            // Scoped to this fragment, so the view model lives as long as the fragment is not
            // destroyed.
            viewModel = ViewModelProvider(this)[BribeNixViewModel::class.java]

            // The cast throws ClassCastException if the conversion does not give a FormCoreData.
            viewModel.formCoreData = AppUtils.convert(
                args.form, args.form.javaClass
            ) as FormCoreData

            // Must run before setupViews so the list is first drawn with parent values already
            // recorded.
            linkParentInputs()
            setupViews(true)
        } else {
            setupViews(false)
        }

        // KYC forms title the action bar by mode: history, then view-only versus fill.
        if (args.configData.isKYC) {
            (activity as AppCompatActivity?)?.supportActionBar?.title =
                when {
                    args.configData.isHistory -> {
                        getString(R.string.kyc_form_history)
                    }
                    else -> {
                        if (!args.configData.isViewOnly) getString(R.string.fill_kyc_form)
                        else getString(R.string.kyc_form)
                    }
                }
        }
        setupToolbar()

        return rootview
    }

    /**
     * The menu provider is tied to the view lifecycle and the RESUMED state. It is shown only
     * while resumed and removed when the view is destroyed, so a rebuilt view does not add a
     * second copy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as ComponentActivity?)?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.flex_form_menu, menu)
                // Comments appear only for KYC forms, history only outside history mode, and reset
                // only for editable forms.
                menu.findItem(R.id.comments).isVisible = args.configData.isKYC
                menu.findItem(R.id.history_menu).isVisible = !args.configData.isHistory
                menu.findItem(R.id.reset_menu).isVisible = !args.configData.isViewOnly
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.comments -> {
                        try {
                            // Opens the KYC log with the form identifier as an Int and the item's
                            // kycDataId, or 0 without an item.
                            NavHostFragment.findNavController(this@BribeNixFragment).navigate(
                                R.id.toKYCLogFragment, bundleOf(
                                    "viewOnly" to args.configData.isViewOnly,
                                    "kyc_id" to args.configData.identifier.toInt(),
                                    "kyc_data_id" to (args.configData.kycDataItem?.kycDataId ?: 0)
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    R.id.history_menu -> {
                        val kycId = args.configData.identifier.toInt()
                        context?.let {
                            val request = SubmitKYCRequest()
                            request.kycId = kycId
                            // Fetches the KYC history and observes it with the view lifecycle, so
                            // delivery stops once the view is gone. The response goes to
                            // BribeNixHistoryResponseHandler through ObserverCallback.
                            KYCService.getKycHistory(
                                it, request
                            ).observe(
                                viewLifecycleOwner,
                                ObserverCallback(18, BribeNixHistoryResponseHandler(it, this@BribeNixFragment))
                            )
                        }
                    }
                    R.id.reset_menu -> {
                        context?.let {
                            val message = getString(R.string.all_filled_validated_data_will_be_removed_continue_question)
                            val positiveButtonText = getString(R.string.reset_from)
                            val negativeButtonText = getString(R.string.cancel)

                            // Reset happens only after confirmation, through
                            // PermissionDialogClickListener with selector 1.
                            MaterialAlertDialogBuilder(it, R.style.DialogTheme)
                                .setMessage(message)
                                .setPositiveButton(
                                    positiveButtonText,
                                    PermissionDialogClickListener(this@BribeNixFragment, 1)
                                )
                                .setNegativeButton(negativeButtonText, null)
                                .setCancelable(false)
                                .create()
                                .show()
                        }
                    }
                    else -> return false
                }

                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Only forms that are not themselves nested dropdowns listen for a nested choice.
        if (!args.configData.isNestedDropDown) {
            setFragmentResultListener("nested_flex_form_listener") { _, bundle ->
                when (bundle.getString("flex_form_listener_action")) {
                    "customDropDown" -> {
                        val fieldId = bundle.getInt("flex_form_listener_field_id")
                        val identifier = bundle.getLong("flex_form_listener_identifier")
                        val data = bundle.getString("flex_form_listener_value")

                        // Results without a positive field id or with empty data are ignored.
                        if (fieldId <= 0 || !AppUtils.isNotEmptyString(data)) {
                            return@setFragmentResultListener
                        }

                        viewModel.formCoreData?.let { coreData ->
                            coreData.formFields.firstOrNull {
                                it.fieldId == fieldId
                            }?.let { field ->
                                field.validations?.valueSet?.firstOrNull {
                                    it.comparator == identifier
                                }?.let { valueSet ->
                                    val json = Gson().fromJson(data, JsonObject::class.java)

                                    // Missing ids count as 0. maxOf throws NoSuchElementException
                                    // on an empty list, which falls back to 0, so the first added
                                    // entry gets id 1. Ids 3 and 7 give a new id of 8.
                                    val maxId = try {
                                        valueSet.availableValues.maxOf {
                                            it["id"]?.asLong ?: 0L
                                        }
                                    } catch (ignore: Exception) {
                                        0L
                                    }

                                    json.addProperty("id", maxId.plus(1))
                                    valueSet.availableValues.add(json)

                                    // A missing displayText gives an empty input, while the id is
                                    // still set.
                                    field.userInput = AppUtils.getStringValue(json, "displayText") ?: ""
                                    field.userInputId = maxId + 1
                                }
                            }

                            // Rebinds without a step reset so the changed field redraws in place.
                            bindFormHeader(false)
                            updateNavigationButtons()
                        }
                    }
                }
            }
        }

        // Registered for every form, nested or not. Results posted under flex_form_listener go to
        // SubFormResultListener.
        setFragmentResultListener("flex_form_listener", SubFormResultListener(this))
    }

    companion object {
        const val DEFAULT_ID = 0

        /**
         * Replaces the adapter's items with the fields whose step equals currentStep, then redraws
         * the whole list. It returns early when detached or when formFields is null. A step with
         * no fields leaves the list empty.
         */
        fun refreshStepFields(listener: BribeNixFragment) {
            val step = listener.viewModel.currentStep
            if (listener.context == null) return

            listener.viewModel.formCoreData?.let { coreData ->
                val stepFields = coreData.formFields?.filter { it.step == step } ?: return
                val fields = ArrayList(stepFields)
                listener.adapter.items.let { items ->
                    items.clear()
                    if (fields.isNotEmpty()) {
                        items.addAll(fields)
                    }
                    // notifyDataSetChanged is needed because the whole item list is swapped, not
                    // individual rows.
                    listener.adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
