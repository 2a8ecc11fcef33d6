/*
 * One checked-change listener serving three screens, chosen by kind. Kind 0 stores a checkbox
 * state in a form field, kind 1 switches a payment sheet to its UPI layout, and any other kind
 * toggles the scanner's flash. Each branch casts obj, so obj must match the kind.
 */
package app.bribenix.listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.bottomsheet.PaymentDetailsBottomSheet;
import app.binding.CardItemBinding;
import app.binding.FieldLayoutBinding;
import app.listeners.FormFieldKey;
import in.soltazo.partnerconnect.custom.BribeNixFieldView;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;
import in.soltazo.partnerconnect.ui.activity.ScannerActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import kotlin.jvm.internal.Intrinsics;

public final class MultiCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Cast per kind to BribeNixField, PaymentDetailsBottomSheet or ScannerActivity; a mismatched
	 * pair throws ClassCastException on the first change.
	 */
	public final Object obj;
	public final int kind;

	@Override
	public void onCheckedChanged(final CompoundButton someButton, final boolean someBoolean) {

		switch (kind) {

			case 0:
				BribeNixField ff0 = (BribeNixField) obj;
				int position = BribeNixFieldView.DEFAULT_INDEX;

				Intrinsics.checkNotNullParameter(ff0, "$formField");
				// Stored as "true" or "false".
				ff0.setUserInput(String.valueOf(someBoolean));
				break;

			case 1:
				PaymentDetailsBottomSheet pdBSO = (PaymentDetailsBottomSheet) obj;
				FormFieldKey formFieldKey = PaymentDetailsBottomSheet.submitCallback;

				Intrinsics.checkNotNullParameter(pdBSO, "this$0");
				// Only checking acts; unchecking leaves paymentType and both layouts as they are.
				// The binding may be null, so each view is looked up behind a null check;
				// visibility 0 is VISIBLE and 8 is GONE.
				if (someBoolean) {
					pdBSO.paymentType = 1;
					FieldLayoutBinding layoutBinding = pdBSO.binding;
					View upiLayout;
					if (layoutBinding != null) {
						upiLayout = layoutBinding.upiLayout;
					} else {
						upiLayout = null;
					}
					if (upiLayout != null) {
						upiLayout.setVisibility(0);
					}
					layoutBinding = pdBSO.binding;
					View cardLayout;
					if (layoutBinding != null) {
						cardLayout = layoutBinding.cardLayout;
					} else {
						cardLayout = null;
					}
					if (cardLayout != null) {
						cardLayout.setVisibility(8);
					}
				}
				break;

			default:
				ScannerActivity sactO = (ScannerActivity) obj;
				int scannerRequestCode = ScannerActivity.REQUEST_CODE;

				Intrinsics.checkNotNullParameter(sactO, "this$0");
				CardItemBinding cardItemBinding = sactO.binding;
				// Throws when the binding was never set, before the flash is touched.
				if (cardItemBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				((ZXingScannerView) cardItemBinding.scannerView).setFlash(someBoolean);
				break;

		}

	}

	public MultiCheckedChangeListener(final int kindParam, final Object objParam) {
		kind = kindParam;
		obj = objParam;
	}

}
