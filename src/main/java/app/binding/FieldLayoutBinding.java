/*
 * Holds the views of the payment bottom sheet for a bank account or UPI id, handed in one by one
 * by the caller rather than looked up here. The constructor copies each argument into a public
 * final field and fills four alias fields from the same arguments, so visibility, listeners or
 * text set through an alias act on the one shared view. No lookup or null check happens here; only
 * verifyButton and validationMessage are marked as possibly null.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.skydoves.powerspinner.PowerSpinnerView;

/**
 * Views of partner_payment_bottom_sheet (add a bank account or UPI id), built by hand in
 * PaymentDetailsBottomSheet. Other callers read the root as rootLayout, the account-type spinner as
 * spinner, the bank panel as upiLayout and the UPI panel as cardLayout.
 */
public final class FieldLayoutBinding {
    public final NestedScrollView root;
    public final NestedScrollView rootLayout;
    public final TextInputEditText bankAcc;
    public final PowerSpinnerView bankAccType;
    public final PowerSpinnerView spinner;
    public final TextInputEditText bankBranch;
    public final TextInputEditText bankIfsc;
    public final ConstraintLayout bankLin;
    public final View upiLayout;
    public final TextInputEditText bankName;
    public final TextInputEditText beneficiaryName;
    public final Button continueButton;
    public final RadioGroup paymentTypeRadioGroup;
    public final RadioButton radioBank;
    public final RadioButton radioUpi;
    public final TextInputLayout tilUpiProvider;
    public final TextInputEditText upiBeneficiaryName;
    public final TextInputEditText upiId;
    public final ConstraintLayout upiLin;
    public final View cardLayout;
    public final AutoCompleteTextView upiProvider;
    /**
     * Marked nullable, unlike the other views, so callers check it before use; the constructor
     * stores whatever it receives.
     */
    @Nullable
    public final Button verifyButton;
    @Nullable
    public final TextView validationMessage;

    /**
     * Arguments are stored as given with no checks; a null passed for a non-nullable view only
     * shows up later, when a caller touches that field.
     */
    public FieldLayoutBinding(NestedScrollView root, TextInputEditText bankAcc, PowerSpinnerView bankAccType,
            TextInputEditText bankBranch, TextInputEditText bankIfsc, ConstraintLayout bankLin,
            TextInputEditText bankName, TextInputEditText beneficiaryName, Button continueButton,
            RadioGroup paymentTypeRadioGroup, RadioButton radioBank, RadioButton radioUpi,
            TextInputLayout tilUpiProvider, TextInputEditText upiBeneficiaryName, TextInputEditText upiId,
            ConstraintLayout upiLin, AutoCompleteTextView upiProvider, @Nullable Button verifyButton,
            @Nullable TextView validationMessage) {
        this.root = root;
        this.rootLayout = root;
        this.bankAcc = bankAcc;
        this.bankAccType = bankAccType;
        // spinner and bankAccType are one object, so a selection listener set through either name
        // replaces one set through the other.
        this.spinner = bankAccType;
        this.bankBranch = bankBranch;
        this.bankIfsc = bankIfsc;
        this.bankLin = bankLin;
        // Showing or hiding through upiLayout changes bankLin's visibility, and likewise
        // cardLayout below acts on upiLin.
        this.upiLayout = bankLin;
        this.bankName = bankName;
        this.beneficiaryName = beneficiaryName;
        this.continueButton = continueButton;
        this.paymentTypeRadioGroup = paymentTypeRadioGroup;
        this.radioBank = radioBank;
        this.radioUpi = radioUpi;
        this.tilUpiProvider = tilUpiProvider;
        this.upiBeneficiaryName = upiBeneficiaryName;
        this.upiId = upiId;
        this.upiLin = upiLin;
        this.cardLayout = upiLin;
        this.upiProvider = upiProvider;
        this.verifyButton = verifyButton;
        this.validationMessage = validationMessage;
    }

    /**
     * Returns the same scroll view as rootLayout, since both fields take root.
     */
    public NestedScrollView getRoot() {
        return root;
    }
}
