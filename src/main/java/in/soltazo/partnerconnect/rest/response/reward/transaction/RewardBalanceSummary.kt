package `in`.soltazo.partnerconnect.rest.response.reward.transaction

import com.google.gson.annotations.SerializedName as b_2

class RewardBalanceSummary {

    @b_2("conf_points")
    var confirmPoints: Int = 0

    @b_2("pen_points")
    var pendingPoints: Int = 0

    @b_2("last_updated")
    var lastUpdated: String = ""

    /**
     * Sum of both counters, e.g. 40 pending plus 60 confirmed gives 100.
     */
    fun getTotalPoints(): Int {
        return pendingPoints + confirmPoints;
    }
}
