/*
 * Navigation direction to the reward order detail screen, carrying redemptionId in its arguments
 * bundle under the key redemption_id.
 */
package pelrira

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R

data class ToRewardOrderDetailFragment(
    val redemptionId: Int,
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // RewardNavigationListener passes its orderId here for type 3, so that value is stored
            // under redemption_id.
            result.putInt("redemption_id", redemptionId)
            return result
        }

    override val actionId: Int
        get() = R.id.toRewardOrderDetailFragment

    override fun toString(): String =
        "ToRewardOrderDetailFragment(redemptionId=$redemptionId)"

}
