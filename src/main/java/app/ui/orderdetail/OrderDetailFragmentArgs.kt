/*
 * Holds the required integer order_id navigation argument and reads it from a Bundle.
 */
package app.ui.orderdetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderDetailFragmentArgs(
    val orderId: Int,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
            bundle.setClassLoader(OrderDetailFragmentArgs::class.java.getClassLoader())
            val __orderId : Int
            // A missing key throws instead of defaulting; getInt alone would silently return 0 for
            // it.
            if (bundle.containsKey("order_id")) {
                __orderId = bundle.getInt("order_id")
            } else {
                throw IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue")
            }
            return OrderDetailFragmentArgs(__orderId)
        }
    }
}
