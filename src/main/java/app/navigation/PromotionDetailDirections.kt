/*
 * Navigation action to the promotion details screen that packs its PromotionItem under
 * "promotion".
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.PromotionItem

/**
 * Opens the promotion details screen; the key matches PromotionDetailsFragmentArgs.
 */
data class PromotionDetailDirections(val promotion: PromotionItem) : NavDirections {

    override val actionId: Int
        get() = R.id.toPromotionDetailsFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read, so callers never share one instance.
            val bundle = Bundle()
            bundle.putParcelable("promotion", promotion)
            return bundle
        }
}
