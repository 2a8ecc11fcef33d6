/*
 * Navigation direction to the redeem-coupon screen, carrying a withdrawal amount, a type, and
 * optional coupon and reward-item data. The defaults let callers pass only what they have; for
 * example, RedeemAmountListener passes an amount and type 0.
 */
package pelrira

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.VerifyCouponResponse
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem
import java.io.Serializable

data class ToRedeemCouponFragment(
    val withdrawalAmount: Float = 0f,
    val type: Int = 1,
    val couponData: VerifyCouponResponse? = null,
    val rewardItem: RewardProductItem? = null,
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putFloat("withdrawal_amount", withdrawalAmount)
            result.putInt("type", type)
            // Each object is stored using whichever interface its class implements, with
            // Parcelable tried before Serializable. A null value is still written under its key.
            when {
                Parcelable::class.java.isAssignableFrom(VerifyCouponResponse::class.java) ->
                    result.putParcelable("coupon_data", couponData as Parcelable?)
                Serializable::class.java.isAssignableFrom(VerifyCouponResponse::class.java) ->
                    result.putSerializable("coupon_data", couponData as Serializable?)
            }
            when {
                Parcelable::class.java.isAssignableFrom(RewardProductItem::class.java) ->
                    result.putParcelable("reward_item", rewardItem as Parcelable?)
                // If a class implements neither interface, no entry for that key is written.
                Serializable::class.java.isAssignableFrom(RewardProductItem::class.java) ->
                    result.putSerializable("reward_item", rewardItem as Serializable?)
            }
            return result
        }

    override val actionId: Int
        get() = R.id.toRedeemCouponFragment

    override fun toString(): String =
        "ToRedeemCouponFragment(withdrawalAmount=$withdrawalAmount, type=$type, " +
                "couponData=$couponData, rewardItem=$rewardItem)"

}
