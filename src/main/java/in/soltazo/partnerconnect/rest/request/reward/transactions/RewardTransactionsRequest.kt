/*
 * Paged Gson query for reward transactions that adds a start and end date to PageNumberRequest's
 * fields.
 */
package `in`.soltazo.partnerconnect.rest.request.reward.transactions

import com.google.gson.annotations.SerializedName
import `in`.soltazo.partnerconnect.rest.request.PageNumberRequest

class RewardTransactionsRequest : PageNumberRequest() {
    @SerializedName("start_date")
    var startDate = ""

    @SerializedName("end_date")
    var endDate = ""
}
