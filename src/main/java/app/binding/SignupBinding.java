/*
 * Builds the sign-up screen's view holder, either from a fresh inflation or from an existing root.
 * inflate always inflates without attaching, adds the root to parent itself when asked, and then
 * hands off to bind. bind looks up seventeen child views by id in a fixed order and throws at the
 * first one that is missing. It then casts each view by its array position into the constructor.
 * The constructor copies seven of those views into second-name fields, so both names reach the
 * same objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.skydoves.powerspinner.PowerSpinnerView;

import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of fragment_sign_up, built by hand by SignupFragment. The listeners read some views under
 * a second name (etName = nameET, etPin = passwordET, tilPin = tilPassword, otpTimerText =
 * resendOtp ...); those fields hold the same view objects.
 */
public final class SignupBinding {
    @NonNull
    public final NestedScrollView root;
    public final TextInputEditText addressET;
    public final TextView login;
    public final TextView mobileTxt;
    public final TextInputEditText nameET;
    public final TextInputEditText otpET;
    public final TextInputEditText passwordET;
    public final RadioButton radioFemale;
    public final TextView resendOtp;
    public final Button signUpButton;
    public final PowerSpinnerView spinnerType;
    public final CheckBox tacCheckBox;
    public final LinearLayout tacLt;
    public final TextInputLayout tilAddress;
    public final TextInputLayout tilName;
    public final TextInputLayout tilOtp;
    public final TextInputLayout tilPassword;
    public final TextView versionLabel;

    // The same views under the names the listeners use
    public final TextInputEditText etAddress;
    public final TextInputEditText etName;
    public final TextInputEditText etPin;
    public final TextInputEditText etOtp;
    public final RadioButton rbFemale;
    public final TextInputLayout tilPin;
    public final TextView otpTimerText;

    /**
     * Does no lookups or checks of its own. A caller that uses it directly, instead of through
     * bind, can pass nulls, and the alias fields then copy those nulls.
     */
    public SignupBinding(@NonNull NestedScrollView root, TextInputEditText addressET, TextView login,
                         TextView mobileTxt, TextInputEditText nameET, TextInputEditText otpET,
                         TextInputEditText passwordET, RadioButton radioFemale, TextView resendOtp,
                         Button signUpButton, PowerSpinnerView spinnerType, CheckBox tacCheckBox,
                         LinearLayout tacLt, TextInputLayout tilAddress, TextInputLayout tilName,
                         TextInputLayout tilOtp, TextInputLayout tilPassword, TextView versionLabel) {
        this.root = root;
        this.addressET = addressET;
        this.login = login;
        this.mobileTxt = mobileTxt;
        this.nameET = nameET;
        this.otpET = otpET;
        this.passwordET = passwordET;
        this.radioFemale = radioFemale;
        this.resendOtp = resendOtp;
        this.signUpButton = signUpButton;
        this.spinnerType = spinnerType;
        this.tacCheckBox = tacCheckBox;
        this.tacLt = tacLt;
        this.tilAddress = tilAddress;
        this.tilName = tilName;
        this.tilOtp = tilOtp;
        this.tilPassword = tilPassword;
        this.versionLabel = versionLabel;

        // Each alias is assigned from the same parameter as its primary field, so the two names
        // always hold one object. The order of these lines against the ones above does not matter.
        this.etAddress = addressET;
        this.etName = nameET;
        this.etPin = passwordET;
        this.etOtp = otpET;
        this.rbFemale = radioFemale;
        this.tilPin = tilPassword;
        this.otpTimerText = resendOtp;
    }

    @NonNull
    public static SignupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                        boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root. Inflating with true
        // would return parent instead, and the cast to NestedScrollView in bind would then fail.
        View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignupBinding bind(@NonNull View root) {
        // The order of these ids must match the array positions cast in the constructor call
        // below. For example, v[0] is addressET, v[7] is resendOTP and v[16] is version_label, so
        // inserting an id shifts every later cast.
        int[] ids = {R.id.addressET, R.id.login, R.id.mobileTxt, R.id.nameET, R.id.otpET,
                R.id.passwordET, R.id.radio_female, R.id.resendOTP, R.id.signUpButton,
                R.id.spinner_type, R.id.tac_check_box, R.id.tac_lt, R.id.til_address,
                R.id.til_name, R.id.til_otp, R.id.til_password, R.id.version_label};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the children of root for the id. The first miss throws a
            // NullPointerException that names the id's resource name, so a partial binding is
            // never returned.
            v[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (v[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // root is cast to NestedScrollView and each v[i] to the type of its constructor slot. A
        // view whose class differs throws a ClassCastException here, even though every lookup has
        // already passed.
        return new SignupBinding((NestedScrollView) root, (TextInputEditText) v[0], (TextView) v[1],
                (TextView) v[2], (TextInputEditText) v[3], (TextInputEditText) v[4],
                (TextInputEditText) v[5], (RadioButton) v[6], (TextView) v[7], (Button) v[8],
                (PowerSpinnerView) v[9], (CheckBox) v[10], (LinearLayout) v[11],
                (TextInputLayout) v[12], (TextInputLayout) v[13], (TextInputLayout) v[14],
                (TextInputLayout) v[15], (TextView) v[16]);
    }
}
