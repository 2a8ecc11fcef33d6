package promotions

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.response.PromotionItem

/**
 * Keeps the loaded promotions, so a recreated view shows them without fetching again.
 */
class PromotionListViewModel : ViewModel() {
    var items: ArrayList<PromotionItem>? = null
}
