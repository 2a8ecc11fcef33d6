package app.ordersummary.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.d0_2

class OrderSummaryViewModel : ViewModel() {
    /**
     * Starts null, so readers have to check it before observing.
     */
    var liveData: d0_2<MutableList<OrderItem?>?>? = null
}
