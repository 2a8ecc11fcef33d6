/*
 * Reads the order detail screen's navigation argument from a Bundle and requires the redemption_id
 * key to be present.
 */
package rewards.orderdetail

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class RewardOrderDetailArgs(val redemptionId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardOrderDetailArgs {
            bundle.classLoader = RewardOrderDetailArgs::class.java.classLoader
            // The key is checked first because getInt returns 0 for a missing key, and that 0
            // could not be told apart from a real id.
            if (bundle.containsKey("redemption_id")) {
                val redemptionId = bundle.getInt("redemption_id")
                return RewardOrderDetailArgs(redemptionId)
            } else {
                throw IllegalArgumentException("Required argument \"redemption_id\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
