package app.ui.orderdetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderDetailFragmentArgs(
    val orderId: Int,
    /** Index of the invoice media being replaced; 0 when the caller passes none. */
    val currentElement: Int = 0,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
            bundle.setClassLoader(OrderDetailFragmentArgs::class.java.getClassLoader())
            val __orderId : Int
            if (bundle.containsKey("order_id")) {
                __orderId = bundle.getInt("order_id")
            } else {
                throw IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue")
            }
            return OrderDetailFragmentArgs(__orderId, bundle.getInt("current_element", 0))
        }
    }
}
