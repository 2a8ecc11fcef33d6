/*
 * Inflates or binds the login screen and gathers its sixteen child views, then exposes them under
 * both their layout names and a second set of alias names. inflate always inflates unattached,
 * optionally adds the root to parent and passes it to bind; bind looks up every id in a fixed
 * array and throws on the first one absent, so a binding from bind never holds a null view. Each
 * alias field is assigned from the same argument as its primary field, so both names hold one
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of fragment_login, built by hand by LoginFragment. The listeners read some views under
 * a second name (mobile/mobileInput = mobileET, mobileLayout = tilMobile, submitButton =
 * loginButton ...); those fields hold the same view objects.
 */
public final class LoginBinding {
    @NonNull
    public final NestedScrollView root;
    public final TextView termsLabel;
    public final Button backButton;
    public final TextView changeLanguage;
    public final TextInputEditText confirmPinET;
    public final TextView forgotPassword;
    public final Button loginButton;
    public final TextInputEditText mobileET;
    public final TextInputEditText otpET;
    public final TextInputEditText pinET;
    public final TextInputLayout tilConfirmPin;
    public final TextInputLayout tilMobile;
    public final TextInputLayout tilOtp;
    public final TextInputLayout tilPin;
    public final TextView versionLabel;
    public final TextView welcomeTxt;
    public final TextView welcomeTxt2;

    // The same views under the names the listeners use
    public final TextInputEditText mobile;
    public final TextInputEditText mobileInput;
    public final TextInputEditText pin;
    public final TextInputEditText pinInput;
    public final TextInputEditText otp;
    public final TextInputEditText otpInput;
    public final TextInputEditText confirmPin;
    public final TextInputEditText confirmPinInput;
    public final TextInputLayout mobileLayout;
    public final TextInputLayout mobileInputLayout;
    public final TextInputLayout pinLayout;
    public final TextInputLayout otpLayout;
    public final TextInputLayout confirmPinLayout;
    /**
     * These aliases do not follow the layout ids: forgotPinView is the forgotPassword text and
     * changeMobileView is backButton.
     */
    public final TextView forgotPinView;
    public final Button changeMobileView;
    public final Button submitButton;
    /**
     * titleText and subtitleText hold welcomeTxt and welcomeTxt2.
     */
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Public, so callers may build it by hand with any views; only bind checks for nulls.
     */
    public LoginBinding(@NonNull NestedScrollView root, TextView termsLabel, Button backButton,
                        TextView changeLanguage, TextInputEditText confirmPinET,
                        TextView forgotPassword, Button loginButton, TextInputEditText mobileET,
                        TextInputEditText otpET, TextInputEditText pinET,
                        TextInputLayout tilConfirmPin, TextInputLayout tilMobile,
                        TextInputLayout tilOtp, TextInputLayout tilPin, TextView versionLabel,
                        TextView welcomeTxt, TextView welcomeTxt2) {
        this.root = root;
        this.termsLabel = termsLabel;
        this.backButton = backButton;
        this.changeLanguage = changeLanguage;
        this.confirmPinET = confirmPinET;
        this.forgotPassword = forgotPassword;
        this.loginButton = loginButton;
        this.mobileET = mobileET;
        this.otpET = otpET;
        this.pinET = pinET;
        this.tilConfirmPin = tilConfirmPin;
        this.tilMobile = tilMobile;
        this.tilOtp = tilOtp;
        this.tilPin = tilPin;
        this.versionLabel = versionLabel;
        this.welcomeTxt = welcomeTxt;
        this.welcomeTxt2 = welcomeTxt2;

        // Aliases take the parameters, not the primary fields, so their order relative to the
        // assignments above does not matter.
        this.mobile = mobileET;
        this.mobileInput = mobileET;
        this.pin = pinET;
        this.pinInput = pinET;
        this.otp = otpET;
        this.otpInput = otpET;
        this.confirmPin = confirmPinET;
        this.confirmPinInput = confirmPinET;
        this.mobileLayout = tilMobile;
        this.mobileInputLayout = tilMobile;
        this.pinLayout = tilPin;
        this.otpLayout = tilOtp;
        this.confirmPinLayout = tilConfirmPin;
        this.forgotPinView = forgotPassword;
        this.changeMobileView = backButton;
        this.submitButton = loginButton;
        this.titleText = welcomeTxt;
        this.subtitleText = welcomeTxt2;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                       boolean attachToParent) {
        // Inflated unattached so inflate returns this layout's root, which bind must receive; with
        // attach true the inflater would return parent instead.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        // parent must be non-null when attachToParent is true, since addView is then called on it
        // directly and a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View root) {
        // views[i] is looked up from ids[i], and the casts below rely on that order, e.g.
        // R.id.loginButton at index 5 becomes the Button passed as loginButton.
        int[] ids = {R.id.auth_terms_conditions_label, R.id.backButton, R.id.change_language,
                R.id.confirmPinET, R.id.forgotPassword, R.id.loginButton, R.id.mobileET,
                R.id.otpET, R.id.pinET, R.id.til_confirm_pin, R.id.til_mobile, R.id.til_otp,
                R.id.til_pin, R.id.version_label, R.id.welcomeTxt, R.id.welcomeTxt2};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The first absent id ends the loop; e.g. with til_otp missing, views 0 to 10 are
            // filled and the exception names til_otp's resource name.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // root is cast to NestedScrollView, so binding a view whose top element is another type
        // throws ClassCastException, as does any child of an unexpected class at its index.
        return new LoginBinding((NestedScrollView) root, (TextView) views[0], (Button) views[1],
                (TextView) views[2], (TextInputEditText) views[3], (TextView) views[4],
                (Button) views[5], (TextInputEditText) views[6], (TextInputEditText) views[7],
                (TextInputEditText) views[8], (TextInputLayout) views[9],
                (TextInputLayout) views[10], (TextInputLayout) views[11],
                (TextInputLayout) views[12], (TextView) views[13], (TextView) views[14],
                (TextView) views[15]);
    }
}
