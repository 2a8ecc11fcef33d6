package `in`.soltazo.partnerconnect.ui.fragments.dash.history.order_detail

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R

/**
 * Actions leaving the order detail screen: to the image crop step for an invoice photo, and to
 * the catalogue to edit the order.
 */
class OrderDetailFragmentDirections private constructor() {

    private data class ActionOrderMediaToCrop(val imagePath: String?, val currentElement: Int) : NavDirections {
        override val actionId: Int = R.id.actionOrderMediaToCrop
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("image_path", imagePath)
                putInt("current_element", currentElement)
            }
    }

    private data class ActionOrderDetailToCatalogue(val orderId: Int) : NavDirections {
        override val actionId: Int = R.id.toCatalogueFragment
        override val arguments: Bundle
            get() = Bundle().apply { putInt("order_id", orderId) }
    }

    companion object {
        fun actionOrderMediaToCrop(imagePath: String?, currentElement: Int): NavDirections =
            ActionOrderMediaToCrop(imagePath, currentElement)

        fun actionOrderDetailToCatalogue(orderId: Int): NavDirections =
            ActionOrderDetailToCatalogue(orderId)
    }
}
