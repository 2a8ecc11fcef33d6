/*
 * Holds the confirmed and pending reward point balances and when they were last updated.
 */
package `in`.soltazo.partnerconnect.rest.response.reward.transaction

import com.google.gson.annotations.SerializedName

class RewardBalanceSummary {

    @SerializedName("conf_points")
    var confirmPoints: Int = 0

    @SerializedName("pen_points")
    var pendingPoints: Int = 0

    @SerializedName("last_updated")
    var lastUpdated: String = ""

    /**
     * Adds both balances, so 70 confirmed and 30 pending give 100.
     */
    fun getTotalPoints(): Int {
        return pendingPoints + confirmPoints;
    }
}
