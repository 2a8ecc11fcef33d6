/*
 * Adapts FormFieldKey for ProfileFragment so that removing a payment detail first asks for
 * confirmation. Only the positive button passes code 4, the fragment and the details on to
 * DialogActionListener.
 */
package app.profile

import app.listeners.FormFieldKey
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails
import `in`.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.adapters.DialogActionListener

class PaymentDetailsRemoveListener(
    private val fragment: ProfileFragment
) : FormFieldKey {
    /**
     * Left empty, so adding a payment triggers nothing from this listener.
     */
    override fun onPaymentAdded(data: PartnerPaymentDetails?) {
    }

    override fun onPaymentRemoved(details: PartnerPaymentDetails?) {
        // A detached fragment has no context, so no dialog is shown.
        val context = fragment.context ?: return
        AlertDialogBuilder(context, R.style.DialogTheme).apply {
            setMessage(fragment.getString(R.string.are_you_sure_you_want_to_remove_this_payment_detail))
            setPositiveButton(fragment.getString(R.string.remove), DialogActionListener(
                4, fragment, details)
            )
            setNegativeButton(fragment.getString(R.string.cancel), null)
            setCancelable(false)
        }.create().show()
    }
}
