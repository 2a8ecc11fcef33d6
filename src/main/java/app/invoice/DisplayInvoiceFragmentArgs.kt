/*
 * Rebuilds the invoice screen's arguments from a navigation Bundle. fromBundle checks that the
 * "order_invoice" key is present, confirms that OrderInvoice can travel in a Bundle, and then
 * reads the value. It throws at the first failed step instead of returning a partial object.
 */
package app.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.soltazo.partnerconnect.rest.response.order.OrderInvoice
import java.io.Serializable

/**
 * Arguments of displayInvoiceFragment: the required "order_invoice".
 */
data class DisplayInvoiceFragmentArgs(val orderInvoice: OrderInvoice) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DisplayInvoiceFragmentArgs {
            // The class loader is set first so that the stored OrderInvoice can be unparcelled
            // into this app's class.
            bundle.classLoader = DisplayInvoiceFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("order_invoice")) {
                throw IllegalArgumentException("Required argument \"order_invoice\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(OrderInvoice::class.java) &&
                !Serializable::class.java.isAssignableFrom(OrderInvoice::class.java)) {
                throw UnsupportedOperationException(OrderInvoice::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            @Suppress("DEPRECATION")
            val orderInvoice = bundle.get("order_invoice") as OrderInvoice?
                ?: throw IllegalArgumentException("Argument \"order_invoice\" is marked as non-null but was passed a null value.")
            return DisplayInvoiceFragmentArgs(orderInvoice)
        }
    }
}
