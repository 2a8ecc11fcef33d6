/*
 * Collects a partner's payout details in a bottom sheet, as either a bank account or a UPI id,
 * checks them and submits them through BaseService. onCreate reads the handle list and mode from
 * the arguments, onCreateView inflates the layout and wraps the needed views in a
 * FieldLayoutBinding, and onViewCreated uses dataToAdd to show the bank panel, the UPI panel or a
 * radio choice between them, then wires the listeners. paymentType and accountType are shared
 * state: onViewCreated and the listeners write them, and validateInputs and the continue handler
 * read them. A continue click checks the fields, builds PartnerPaymentDetails inside a
 * CreatePaymentRequest and observes the service result, but only when the static submitCallback
 * has been set beforehand.
 */
package app.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import app.util3.AppUtils
import app.util3.StringUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.skydoves.powerspinner.PowerSpinnerView

import app.adapters.StringDropdownAdapter
import app.binding.FieldLayoutBinding
import app.click.FocusChangeListener
import app.bribenix.listeners.MultiCheckedChangeListener

import app.listeners.AbstractClickListener
import app.listeners.FormFieldKey
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.BaseService
import `in`.soltazo.partnerconnect.rest.request.CreatePaymentRequest
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails

import app.payment.UpiTypeCheckListener

import java.util.regex.Pattern

/**
 * Needs onAttach to run before any other member, because the dialog, adapter and keyboard code
 * depend on the context it stores.
 */
class PaymentDetailsBottomSheet : BottomSheetDialogFragment() {
    /**
     * submitCallback lives on the class, so every instance shares it; the continue handler sends
     * nothing while it is null.
     */
    companion object {
        @JvmField
        var submitCallback: FormFieldKey? = null
    }

    /**
     * Set in onAttach, which runs before onCreateDialog and onViewCreated; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var contextz: Context
    /**
     * Stays null until onCreateView; every access goes through ?. so the setup in onViewCreated
     * does nothing if it is still null.
     */
    @JvmField
    var binding: FieldLayoutBinding? = null
    /**
     * Filled from the "upi_handle_list" argument and used only as the handle dropdown's data; an
     * empty list when the argument is missing.
     */
    var upiHandles = ArrayList<String>()
    /**
     * 1 shows bank only, 2 shows UPI only, 0 offers both through the radio group, and any other
     * value hides the radio group and uses bank; stays 0 when no arguments are given.
     */
    var dataToAdd : Int = 0
    /**
     * 1 means bank and 2 means UPI; it picks the branch taken by validateInputs and by the
     * continue handler.
     */
    @JvmField
    var paymentType: Int = 1
    /**
     * Empty until the spinner reports a pick, after which it holds the chosen item's text; bank
     * validation rejects it while empty.
     */
    var accountType = ""

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * contextz is already set here because onAttach precedes onCreateDialog in the fragment
     * lifecycle.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(contextz, R.style.BottomSheetDialogTheme)
    }

    // Joins the UPI id and the handle, adding '@' only when the handle lacks it
    fun buildUpiId(): String {
        // For example, id "user1" with handle "okbank" gives "user1@okbank", and with handle
        // "@okbank" also gives "user1@okbank".
        return if (StringUtils.textOf(binding?.upiProvider).contains("@")) {
            java.lang.String.format("%s%s", StringUtils.textOf(binding?.upiId), StringUtils.textOf(binding?.upiProvider))
        } else {
            java.lang.String.format("%s@%s", StringUtils.textOf(binding?.upiId), StringUtils.textOf(binding?.upiProvider))
        }
    }

    /**
     * Checks fields in a fixed order, shows the message for the first one that fails and returns
     * false at once; later fields are not checked until earlier ones pass.
     */
    fun validateInputs(): Boolean {
        if (paymentType == 1) {
            if (StringUtils.textOf(binding?.beneficiaryName).length == 0) {
                AppUtils.showMessage(getString(R.string.please_enter_beneficiary_name_camelcase))
                return false
            }

            if (StringUtils.isEmptyField(binding?.bankName)) {
                AppUtils.showMessage(getString(R.string.please_enter_bank_name_camelcase))
                return false
            }

            if (StringUtils.isEmptyField(binding?.bankAcc)) {
                AppUtils.showMessage(getString(R.string.please_enter_account_number))
                return false
            }

            if (StringUtils.isEmptyString(accountType)) {
                AppUtils.showMessage(getString(R.string.please_enter_account_type))
                return false
            }

            if (StringUtils.isEmptyField(binding?.bankBranch)) {
                AppUtils.showMessage(getString(R.string.please_enter_branch_name))
                return false
            }

            if (StringUtils.isEmptyField(binding?.bankIfsc)) {
                AppUtils.showMessage(getString(R.string.please_enter_ifsc_code))
                return false
            }

            val ifsc: String = StringUtils.textOf(binding?.bankIfsc)
            // Requires exactly 11 characters on the normalised text: four capital letters, a
            // literal 0, then six capitals or digits, so "ABCD0123456" passes and "ABCD1123456"
            // fails at the fifth character.
            if (!Pattern.compile("^[A-Z]{4}0[A-Z0-9]{6}$").matcher(StringUtils.normalize(ifsc)).matches()) {
                AppUtils.showMessage(getString(R.string.please_enter_valid_ifsc_code))
                return false
            }
        } else if (paymentType == 2) {
            if (StringUtils.textOf(binding?.upiBeneficiaryName).length == 0) {
                AppUtils.showMessage(getString(R.string.please_enter_beneficiary_name_camelcase))
                return false
            }

            if (StringUtils.isEmptyField(binding?.upiId)) {
                AppUtils.showMessage(getString(R.string.please_enter_upi_id))
                return false
            }

            if (StringUtils.isEmptyField(binding?.upiProvider)) {
                AppUtils.showMessage(getString(R.string.please_enter_upi_handle_name))
                return false
            }
            // The full id is checked, so the '@' joining in buildUpiId matters; matches() requires
            // the whole string to fit.
            val upiId: String = buildUpiId()
            // Allows 2 to 256 letters, digits, dots, hyphens or underscores, then '@', then 2 to
            // 64 letters only: "user.1@okbank" passes, "u@okbank" fails on length and "user@ok1"
            // fails on the digit.
            val regex = Pattern.compile("[a-zA-Z0-9.\\-_]{2,256}@[a-zA-Z]{2,64}")
            if (!regex.matcher(StringUtils.normalize(upiId)).matches()) {
                AppUtils.showMessage(getString(R.string.please_enter_valid_upi_id))
                return false
            }
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.contextz = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments leave both fields at their defaults, which means an empty list and
            // mode 0.
            this.upiHandles = it.getStringArrayList("upi_handle_list") ?: ArrayList()
            this.dataToAdd = it.getInt("data_to_add")
        }
    }

    /**
     * Throws at inflation time with the resource name when an id is absent, so a layout mismatch
     * shows up here and not later; a view of the wrong type fails with ClassCastException where
     * the result is assigned.
     */
    private fun <T : View> findRequiredView(root: View, id: Int): T {
        return root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root must be a NestedScrollView because of the cast when the binding is built;
        // attachToRoot is false since the dialog attaches the view itself.
        val view: View = inflater.inflate(R.layout.partner_payment_bottom_sheet, container, false)
        val bankAcc: TextInputEditText = findRequiredView(view, R.id.bank_acc)
        val bankAccType: PowerSpinnerView = findRequiredView(view, R.id.bank_acc_type)
        val bankBranch: TextInputEditText = findRequiredView(view, R.id.bank_branch)
        val bankIfsc: TextInputEditText = findRequiredView(view, R.id.bank_ifsc)
        val bankLin: ConstraintLayout = findRequiredView(view, R.id.bank_lin)
        val bankName: TextInputEditText = findRequiredView(view, R.id.bank_name)
        val beneficiaryName: TextInputEditText = findRequiredView(view, R.id.beneficiary_name)
        val continueBtn: Button = findRequiredView(view, R.id.continue_button)
        // The following views are only required to be present in the layout
        val divider: Barrier = findRequiredView(view, R.id.divider)
        val pTypeRadioGroup: RadioGroup = findRequiredView(view, R.id.payment_type_radio_group)
        val radioBank: RadioButton = findRequiredView(view, R.id.radio_bank)
        val radioUpi: RadioButton = findRequiredView(view, R.id.radio_upi)
        val tilBankAcc: TextInputLayout = findRequiredView(view, R.id.til_bank_acc)
        val tilBankAccType: TextInputLayout = findRequiredView(view, R.id.til_bank_acc_type)
        val tilBankBranch: TextInputLayout = findRequiredView(view, R.id.til_bank_branch)
        val tilBankIfsc: TextInputLayout = findRequiredView(view, R.id.til_bank_ifsc)
        val tilBankName: TextInputLayout = findRequiredView(view, R.id.til_bank_name)
        val tilBeneficiaryName: TextInputLayout = findRequiredView(view, R.id.til_beneficiary_name)
        val tilName: TextInputLayout = findRequiredView(view, R.id.til_name)
        val tilUpiId: TextInputLayout = findRequiredView(view, R.id.til_upi_id)
        val tilUpiProvider: TextInputLayout = findRequiredView(view, R.id.til_upi_provider)
        val titleLabel: TextView = findRequiredView(view, R.id.title_label)
        val upiBeneficiaryName: TextInputEditText = findRequiredView(view, R.id.upi_beneficiary_name)
        val upiId: TextInputEditText = findRequiredView(view, R.id.upi_id)
        val upiLin: ConstraintLayout = findRequiredView(view, R.id.upi_lin)
        val upiProvider: AutoCompleteTextView = findRequiredView(view, R.id.upi_provider)
        // Looked up without the required check, so layouts lacking these two views still inflate
        // and the binding receives null for them.
        val verifyBtn: Button? = view.findViewById(R.id.validate_button)
        val messageLabel: TextView? = view.findViewById(R.id.validation_message)

        // Only these views are kept; the til views, divider and title are looked up just to assert
        // they exist.
        binding = FieldLayoutBinding(
            view as NestedScrollView,
            bankAcc,
            bankAccType,
            bankBranch,
            bankIfsc,
            bankLin,
            bankName,
            beneficiaryName,
            continueBtn,
            pTypeRadioGroup,
            radioBank,
            radioUpi,
            tilUpiProvider,
            upiBeneficiaryName,
            upiId,
            upiLin,
            upiProvider,
            verifyBtn,
            messageLabel
        )
        return view
    }

    override fun onStart() {
        super.onStart()
        // The fragment view's parent is the sheet container carrying the BottomSheetBehavior; this
        // runs in onStart, once the dialog content is attached.
        val parent = requireView().parent as View
        val behavior = BottomSheetBehavior.from(parent)
        // 3 is the expanded state
        behavior.setState(3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (dataToAdd) {
            1 -> {
                // bank
                binding?.paymentTypeRadioGroup?.visibility = View.GONE
                binding?.radioBank?.isChecked = true
                paymentType = 1
                binding?.bankLin?.visibility = View.VISIBLE
                binding?.upiLin?.visibility = View.GONE
            }
            2 -> {
                // upi
                binding?.paymentTypeRadioGroup?.visibility = View.GONE
                binding?.radioUpi?.isChecked = true
                paymentType = 2
                binding?.upiLin?.visibility = View.VISIBLE
                binding?.bankLin?.visibility = View.GONE
            }
            0 -> {
                // both
                binding?.paymentTypeRadioGroup?.visibility = View.VISIBLE
                binding?.radioBank?.setOnCheckedChangeListener(MultiCheckedChangeListener(1, this))
                binding?.radioUpi?.setOnCheckedChangeListener(UpiTypeCheckListener(2, this))
                // Checked after both listeners are attached, so the UPI listener sees this first
                // selection; this branch never assigns paymentType directly.
                binding?.radioUpi?.isChecked = true
            }
            else -> {
                binding?.paymentTypeRadioGroup?.visibility = View.GONE
                paymentType = 1
            }
        }
        // The spinner's click listener is given this fragment, as the keyboard code below is.
        binding?.bankAccType?.setOnClickListener(DismissKeyboardClickListener(this))
        // Restores a value set before the view existed: "Savings" selects index 0 and "Current"
        // selects index 1; any other value leaves the spinner unselected.
        if (accountType == "Savings") {
            binding?.bankAccType?.let { it.selectItemByIndex(0) }
        } else if (accountType == "Current") {
            binding?.bankAccType?.let { it.selectItemByIndex(1) }
        }
        // Only the new item is kept, so accountType always mirrors the latest spinner choice.
        binding?.bankAccType?.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem: String ->
            accountType = newItem
        }

        // The dropdown shows upiHandles as read in onCreate; a later change to the field does not
        // reach this adapter.
        val upiAdapter = StringDropdownAdapter(contextz, upiHandles)
        binding?.upiProvider?.setAdapter(upiAdapter)
        binding?.upiProvider?.onFocusChangeListener = FocusChangeListener(1, this)

        binding?.continueButton?.setOnClickListener(object : AbstractClickListener() {
            override fun onClick(view: View) {
                // Hides the keyboard before validation so messages shown by validateInputs are not
                // covered.
                if(null != context) {
                    val imm: InputMethodManager = context!!.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                val callback: FormFieldKey? = submitCallback
                // Validation runs first, so field messages still appear when no submitCallback is
                // set.
                if(validateInputs() && null != submitCallback) {
                    val paymentDetails = PartnerPaymentDetails()
                    when(paymentType) {
                        1 -> {
                            // id and paymentType both carry the selected type, 1 for bank here and
                            // 2 for UPI below.
                            paymentDetails.id = 1
                            paymentDetails.paymentType = 1
                            paymentDetails.name = StringUtils.textOf(binding?.beneficiaryName)
                            paymentDetails.bankName = StringUtils.textOf(binding?.bankName)
                            paymentDetails.accNumber = StringUtils.textOf(binding?.bankAcc)
                            paymentDetails.accType = accountType
                            paymentDetails.branchName = StringUtils.textOf(binding?.bankBranch)
                            paymentDetails.ifsc = StringUtils.textOf(binding?.bankIfsc)
                        }
                        2 -> {
                            paymentDetails.id = 2
                            paymentDetails.paymentType = 2
                            paymentDetails.name = StringUtils.textOf(binding?.upiBeneficiaryName)
                            // Rebuilt from the fields, so the sent id has the same '@' joining
                            // that passed validation.
                            paymentDetails.upi = buildUpiId()
                        }
                    }
                    val paymentRequest = CreatePaymentRequest()
                    // Any type other than 1 goes into upiDetails.
                    if(paymentDetails.paymentType == 1) {
                        paymentRequest.bankDetails = paymentDetails
                    } else {
                        paymentRequest.upiDetails = paymentDetails
                    }
                    if(null != context) {
                        // Observing with the view lifecycle owner stops delivery once the sheet's
                        // view is destroyed; the result goes to ObserverCallback wrapping
                        // PaymentResponseCallback with the sent details.
                        BaseService.addPartnerPaymentDetail(context!!, paymentRequest).observe(
                            getViewLifecycleOwner(),
                            ObserverCallback(3, PaymentResponseCallback(
                                context!!,
                                this@PaymentDetailsBottomSheet, paymentDetails))
                        )
                    }
                }
            }
        })
    }
}
