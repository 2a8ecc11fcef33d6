/*
 * Wraps a reward transactions reply: the balance summary under sum and the rows under
 * transactions, each starting as a fresh empty object when its key is absent.
 */
package `in`.soltazo.partnerconnect.rest.response.reward.transaction

import com.google.gson.annotations.SerializedName

class RewardTransactionsResponse {

    @SerializedName("sum")
    var rewardBalanceSummary: RewardBalanceSummary = RewardBalanceSummary()

    @SerializedName("transactions")
    var rewardTransactions: ArrayList<PelriRa> = ArrayList()

}
