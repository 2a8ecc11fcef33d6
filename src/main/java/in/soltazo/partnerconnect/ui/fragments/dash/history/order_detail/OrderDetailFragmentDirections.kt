package `in`.soltazo.partnerconnect.ui.fragments.dash.history.order_detail

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R

/** The action leaving the order detail screen to the catalogue, to edit the order. */
class OrderDetailFragmentDirections private constructor() {

    private data class ActionOrderDetailToCatalogue(val orderId: Int) : NavDirections {
        override val actionId: Int = R.id.toCatalogueFragment
        override val arguments: Bundle
            get() = Bundle().apply { putInt("order_id", orderId) }
    }

    companion object {
        fun actionOrderDetailToCatalogue(orderId: Int): NavDirections =
            ActionOrderDetailToCatalogue(orderId)
    }
}
