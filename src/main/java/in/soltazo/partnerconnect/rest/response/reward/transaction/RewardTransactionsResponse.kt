package `in`.soltazo.partnerconnect.rest.response.reward.transaction

import com.google.gson.annotations.SerializedName as b_2

class RewardTransactionsResponse {

    /**
     * Both start non-null, an empty summary and an empty list, so readers need no null checks.
     */
    @b_2("sum")
    var rewardBalanceSummary: RewardBalanceSummary = RewardBalanceSummary()

    @b_2("transactions")
    var rewardTransactions: ArrayList<PelriRa> = ArrayList()

}
