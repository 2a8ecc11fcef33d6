/*
 * Navigation directions to the invoice display destination, carrying a single OrderInvoice. The
 * arguments bundle is rebuilt on every read and stores the invoice under order_invoice. Equality
 * and hash code depend only on that invoice.
 */
package app.ui.orderdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.order.OrderInvoice
import java.io.Serializable

class ToDisplayInvoiceAction(
    val orderInvoice: OrderInvoice,
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check uses the declared class, so Parcelable is chosen when both interfaces are
            // implemented; when neither is implemented, reading arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(OrderInvoice::class.java)) {
                result.putParcelable("order_invoice", this.orderInvoice as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderInvoice::class.java)) {
                result.putSerializable("order_invoice", this.orderInvoice as Serializable)
            } else {
                throw UnsupportedOperationException(OrderInvoice::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override val actionId: Int = R.id.toDisplayInvoiceFragment

    /**
     * Two actions are equal only when they have the same runtime class and equal invoices, which
     * matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != javaClass) {
            return false
        }

        other as ToDisplayInvoiceAction

        if (orderInvoice != other.orderInvoice) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = orderInvoice.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToDisplayInvoiceFragment(orderInvoice=$orderInvoice)"
    }
}
