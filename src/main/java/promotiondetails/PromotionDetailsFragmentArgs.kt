/*
 * Carries the one required promotion argument of the promotion details screen to and from a
 * navigation Bundle, under the key "promotion".
 */
package promotiondetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.soltazo.partnerconnect.rest.response.PromotionItem

data class PromotionDetailsFragmentArgs(val promotion: PromotionItem) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("promotion", promotion)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromotionDetailsFragmentArgs {
            // Setting the class loader lets the Bundle unparcel PromotionItem.
            bundle.classLoader = PromotionDetailsFragmentArgs::class.java.classLoader
            // A missing key and a stored null both throw IllegalArgumentException, so the returned
            // args never hold a null promotion.
            if (!bundle.containsKey("promotion")) {
                throw IllegalArgumentException("Required argument \"promotion\" is missing and does not have an android:defaultValue")
            }
            // The untyped getParcelable is followed by a cast; a value of another type throws
            // ClassCastException.
            @Suppress("DEPRECATION")
            val promotion = bundle.getParcelable<Parcelable>("promotion") as PromotionItem?
                ?: throw IllegalArgumentException("Argument \"promotion\" is marked as non-null but was passed a null value.")
            return PromotionDetailsFragmentArgs(promotion)
        }
    }
}
