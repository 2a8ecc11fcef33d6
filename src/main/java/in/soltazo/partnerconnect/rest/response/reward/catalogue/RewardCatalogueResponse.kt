/*
 * Gson model for a reward catalogue response: a total record count plus product items read from
 * "data".
 */
package `in`.soltazo.partnerconnect.rest.response.reward.catalogue

import com.google.gson.annotations.SerializedName

class RewardCatalogueResponse {
    @SerializedName("total_records")
    var totalRecords: Int = 0
    @SerializedName("data")
    var partnerRewardProductItems: List<RewardProductItem> = arrayListOf()
}
