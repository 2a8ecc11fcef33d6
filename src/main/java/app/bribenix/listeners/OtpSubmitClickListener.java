/*
 * Handles the submit tap on a phone-number field that needs OTP verification. It checks that the
 * entered text is present and has the expected length, and shows a message otherwise. When both
 * the submit and validate API paths are accepted, it first registers an OtpValidationListener in
 * the dialog's static callback so the result can reach this field. It then opens
 * OtpVerificationDialog with the number and both paths.
 */
package app.bribenix.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.util3.StringUtils;
import com.google.android.material.textfield.TextInputEditText;

import app.binding.MultiLayoutBinding;
import app.bottomsheet.OtpVerificationDialog;
import app.callbacks.OtpFragmentKey;
import app.util3.AppUtils;
import in.soltazo.partnerconnect.custom.BribeNixFieldView;
import in.soltazo.partnerconnect.custom.BribeNixFieldView.OtpValidationListener;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixEventCallBack;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixFieldValidation;
import in.soltazo.partnerconnect.rest.response.flexi_form.OTPBasedValidation;

import kotlin.jvm.internal.Intrinsics;

public final class OtpSubmitClickListener implements View.OnClickListener {

    public final BribeNixFieldValidation validation;
    public final MultiLayoutBinding tilBinding;
    public final Context context;
    public final BribeNixField formField;
    public final OTPBasedValidation otpBased;

    @Override
    public void onClick(View view) {

        BribeNixFieldValidation it = validation;
        int defaultIndex = BribeNixFieldView.DEFAULT_INDEX;
        MultiLayoutBinding tilBinding = this.tilBinding;
        Context context = this.context;
        BribeNixField formField = this.formField;
        OTPBasedValidation otpBased = this.otpBased;

        Intrinsics.checkNotNullParameter(it, "$it");
        Intrinsics.checkNotNullParameter(tilBinding, "$tilBinding");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(formField, "$formField");
        Intrinsics.checkNotNullParameter(otpBased, "$otpBased");
        
        int maxLength;
        // A max length of zero or less counts as unset, so exactly 10 characters are required; a
        // max of 6 expects exactly 6.
        if (it.getMaxLength() > 0) {
            maxLength = it.getMaxLength();
        } else {
            maxLength = 10;
        }

        TextInputEditText contentView = (TextInputEditText) tilBinding.contentView;

        // Empty text is reported first, naming the field's placeholder or label; only non-empty
        // text reaches the length check.
        boolean isEmpty = StringUtils.textOf(contentView).length() == 0;
        if (isEmpty) {
            int resId = R.string.please_enter_s;
            Object[] args = {formField.getPlaceHolderOrLabel()};
			AppUtils.showMessage(context.getString(resId, args));
        } else if (StringUtils.textOf(contentView).length() != maxLength) {
            int resId = R.string.please_enter_valid_d_digit_s;
            Object[] args = {Integer.valueOf(maxLength), formField.getPlaceHolderOrLabel() };

        	AppUtils.showMessage(context.getString(resId, args));
        } else {
            BribeNixEventCallBack onSubmit = otpBased.getOnSubmit();
            String onSubmitApi = "";
            String onSubmitApiResult;
            // A missing callback or a null API path leaves the path as "".
            if (onSubmit != null && (onSubmitApiResult = onSubmit.getApi()) != null) {
                onSubmitApi = onSubmitApiResult;
            }

            BribeNixEventCallBack onValidate = otpBased.getOnValidate();
            String onValidateApi = "";
            String onValidateApiResult;
            if (onValidate != null && (onValidateApiResult = onValidate.getApi()) != null) {
                onValidateApi = onValidateApiResult;
            }

            // If either path is rejected, the tap ends with no message and no dialog.
            if ( AppUtils.isNotEmpty(onSubmitApi) && AppUtils.isNotEmpty(onValidateApi)) {
                OtpFragmentKey key = OtpVerificationDialog.otpVerifiedCallback;

                String mobileNumber = StringUtils.textOf(contentView);
                OtpValidationListener listener = new OtpValidationListener(formField, tilBinding, context);
                
                Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");

                // Carries the entered number and both API paths to the dialog as its arguments.
                Bundle bundle = new Bundle();
				bundle.putString("mobile_number", mobileNumber);
				bundle.putString("on_submit_api", onSubmitApi);
				bundle.putString("on_validate_api", onValidateApi);

                // Static shared state, set before the dialog is shown; a later tap replaces the
                // listener from any earlier tap.
                OtpVerificationDialog.otpVerifiedCallback = listener;

				OtpVerificationDialog fptBSO = new OtpVerificationDialog();
				fptBSO.setArguments(bundle);
				// Not cancelable, so back press or an outside tap cannot dismiss it. The context
				// must be an AppCompatActivity, or the cast below throws.
				fptBSO.setCancelable(false);
				fptBSO.show(((AppCompatActivity) context).getSupportFragmentManager(), "k");

            }
        }

    }

    public OtpSubmitClickListener(BribeNixFieldValidation ffvParam, MultiLayoutBinding tBParam, Context contextParam, BribeNixField ffParam, OTPBasedValidation otParam) {
        validation = ffvParam;
        tilBinding = tBParam;
        context = contextParam;
        formField = ffParam;
        otpBased = otParam;
    }

}
