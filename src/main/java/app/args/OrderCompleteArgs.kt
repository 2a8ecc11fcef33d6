/*
 * Carries an order id and message through a Bundle. toBundle writes both keys and fromBundle reads
 * them back, so the key strings in the two methods must stay identical.
 */
package app.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the order-complete screen, under the keys "order_id" and "message".
 */
data class OrderCompleteArgs(val orderId: Int, val message: String) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("order_id", orderId)
        bundle.putString("message", message)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderCompleteArgs {
            // The class loader is set before any read so the bundle can unpack values written with
            // the app's classes.
            bundle.classLoader = OrderCompleteArgs::class.java.classLoader
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // otherwise pass as an order id.
            if (!bundle.containsKey("order_id")) {
                throw IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue")
            }
            val orderId = bundle.getInt("order_id")
            if (!bundle.containsKey("message")) {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null fails here, so message is never null in a
            // returned instance.
            val message = bundle.getString("message")
                ?: throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
            return OrderCompleteArgs(orderId, message)
        }
    }
}
