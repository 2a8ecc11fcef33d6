/*
 * Reacts to taps on a payment option row, using the adapter and payment details it was built with.
 * With variant 0 it forwards the details to the adapter's listener as removed. Any other variant
 * calls setSelection with 2 and the details' id.
 */
package app.adapters;

import android.view.View;

import app.listeners.FormFieldKey;
import in.soltazo.partnerconnect.rest.response.PartnerPaymentDetails;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentOptionClickListener implements View.OnClickListener {
    public final int variant;
    public final PaymentDetailsAdapter adapter;
    public final PartnerPaymentDetails details;

    public PaymentOptionClickListener(PaymentDetailsAdapter paymentDetailsAdapter, PartnerPaymentDetails partnerPaymentDetails, int variant) {
        this.variant = variant;
        this.adapter = paymentDetailsAdapter;
        this.details = partnerPaymentDetails;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PartnerPaymentDetails response = this.details;
        PaymentDetailsAdapter paymentDetailsAdapter = this.adapter;
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(paymentDetailsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(response, "$response");
                FormFieldKey formFieldKey = paymentDetailsAdapter.listener;
                // The removal callback is optional; when the adapter has no listener, the tap has
                // no effect.
                if (formFieldKey != null) {
                    formFieldKey.onPaymentRemoved(response);
                }
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(paymentDetailsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(response, "$response");
                // Differs from PaymentDetailsClickListener only in the first argument, which is 2
                // here instead of 1.
                paymentDetailsAdapter.setSelection(2, response.getId());
                return;
        }
    }
}
