/*
 * Holds the redeem screen's navigation arguments and rebuilds them from a Bundle in fromBundle.
 * Each of the four keys is read only when present. Otherwise the constructor default applies: 0.0f
 * for withdrawal_amount, 1 for type, and null for coupon_data and reward_item. Object arguments
 * are checked for Parcelable or Serializable before being cast.
 */
package app.redeem

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.soltazo.partnerconnect.rest.response.VerifyCouponResponse
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem
import java.io.Serializable

data class RedeemCouponFragmentArgs(
    val withdrawalAmount: Float = 0.0f,
    val type: Int = 1,
    val couponData: VerifyCouponResponse? = null,
    val rewardItem: RewardProductItem? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RedeemCouponFragmentArgs {
            // Points the bundle at this class's loader so that stored Parcelable or Serializable
            // objects of app classes can be resolved when read.
            bundle.classLoader = RedeemCouponFragmentArgs::class.java.classLoader

            return RedeemCouponFragmentArgs(
                withdrawalAmount = if (bundle.containsKey("withdrawal_amount")) {
                    bundle.getFloat("withdrawal_amount")
                } else {
                    0.0f
                },

                type = if (bundle.containsKey("type")) {
                    bundle.getInt("type")
                } else {
                    1
                },

                couponData = if (bundle.containsKey("coupon_data")) {
                    // The check runs on the declared class, not the stored value. If neither
                    // interface is implemented, reading a present key throws
                    // UnsupportedOperationException. The cast is nullable, so a key stored as null
                    // yields null.
                    if (Parcelable::class.java.isAssignableFrom(VerifyCouponResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(VerifyCouponResponse::class.java)
                    ) {
                        bundle.get("coupon_data") as VerifyCouponResponse?
                    } else {
                        throw UnsupportedOperationException(
                            VerifyCouponResponse::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    null
                },

                rewardItem = if (bundle.containsKey("reward_item")) {
                    // Same class check and nullable cast as coupon_data, applied to reward_item.
                    if (Parcelable::class.java.isAssignableFrom(RewardProductItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(RewardProductItem::class.java)
                    ) {
                        bundle.get("reward_item") as RewardProductItem?
                    } else {
                        throw UnsupportedOperationException(
                            RewardProductItem::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    null
                }
            )
        }
    }
}
