package app.listeners

import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails

/**
 * Payment details chosen (added, submitted or clicked) or removed.
 */
interface FormFieldKey {
    fun onPaymentAdded(details: PartnerPaymentDetails?)

    fun onPaymentRemoved(details: PartnerPaymentDetails?)
}
