/*
 * Paged Gson query for partner orders; it keeps the page fields from PageNumberRequest and adds
 * status, search-text and date-range filters.
 */
package `in`.soltazo.partnerconnect.rest.request.order

import com.google.gson.annotations.SerializedName
import `in`.soltazo.partnerconnect.rest.request.PageNumberRequest

class PartnerOrdersRequest : PageNumberRequest() {
    @SerializedName("filter_by_status")
    var filterByStatus = 0 // Query order by the status

    @SerializedName("search_text")
    var searchText = ""

    /**
     * Empty strings are still sent, because Gson writes every non-null value.
     */
    @SerializedName("start_date")
    var startDate = ""

    @SerializedName("end_date")
    var endDate = ""
}
