/*
 * Holds the two arguments of the reward product screen and rebuilds them from a Bundle. fromBundle
 * requires "redeemable_points" and a non-null "reward_item". It throws IllegalArgumentException
 * when either key is missing or the item is null.
 */
package app.rewards

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem
import java.io.Serializable

data class RewardProductItemFragmentArgs(
    val redeemablePoints: Int,
    val rewardItem: RewardProductItem
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardProductItemFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel the stored RewardProductItem
            // using this app's classes.
            bundle.classLoader = RewardProductItemFragmentArgs::class.java.classLoader
            val __redeemablePoints : Int
            if (bundle.containsKey("redeemable_points")) {
                __redeemablePoints = bundle.getInt("redeemable_points")
            } else {
                throw IllegalArgumentException("Required argument \"redeemable_points\" is missing and does not have an android:defaultValue")
            }
            val __rewardItem : RewardProductItem?
            if (bundle.containsKey("reward_item")) {
                // The check is made on the class, not the stored value, so it gives the same
                // result on every call. The UnsupportedOperationException arises only if
                // RewardProductItem implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(RewardProductItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(RewardProductItem::class.java)) {
                    // The cast requires the stored object to be a RewardProductItem or null, and
                    // throws otherwise.
                    __rewardItem = bundle.get("reward_item") as RewardProductItem?
                } else {
                    throw UnsupportedOperationException(RewardProductItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__rewardItem == null) {
                    throw IllegalArgumentException("Argument \"reward_item\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reward_item\" is missing and does not have an android:defaultValue")
            }
            // After the null check above, __rewardItem is smart-cast to non-null for the
            // constructor.
            return RewardProductItemFragmentArgs(__redeemablePoints, __rewardItem)
        }
    }
}
