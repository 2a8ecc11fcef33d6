/*
 * Unpaged Gson filter for partner orders, made of a status, search text and a start/end date pair,
 * all sent even when empty.
 */
package `in`.soltazo.partnerconnect.rest.request.reward.catalogue

import com.google.gson.annotations.SerializedName

class GetPartnerOrdersRequest {
    @SerializedName("filter_by_status")
    var filterByStatus = 0 // Query order by the status

    @SerializedName("search_text")
    var searchText = ""

    @SerializedName("start_date")
    var startDate = ""

    @SerializedName("end_date")
    var endDate = ""
}
