package promotiondetails

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.response.PromotionItem

/**
 * Holds the promotion shown by the details screen.
 */
class PromotionViewModel : ViewModel() {
    var promotion: PromotionItem? = null
}
