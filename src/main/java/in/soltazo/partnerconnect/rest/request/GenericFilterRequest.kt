/*
 * Paged filter body that adds status, search text and a start/end date range to the inherited
 * page_no. Each defaults to 0 or an empty string.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

class GenericFilterRequest:PageNumberRequest()
{
    @SerializedName("filter_by_status")
    var filterByStatus:Int = 0

    @SerializedName("search_text")
    var searchText:String = ""

    @SerializedName("start_date")
    var startDate = ""

    @SerializedName("end_date")
    var endDate = ""
}
