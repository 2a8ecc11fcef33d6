/*
 * A redemption history page: a coupons list and a total record count, defaulting to empty and 0.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

open class RedemptionHistoryResponse {

    @SerializedName("coupons")
    var redemptionItems = ArrayList<RedemptionItem>()

    @SerializedName("total_records")
    var totalItems = 0

}
