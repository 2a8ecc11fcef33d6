/*
 * Paged redemption-history body with a date range and search text, each defaulting to an empty
 * string.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

open class RedeemHistoryRequest:PageNumberRequest()
{
    @SerializedName("start_date")
    var startDate = ""

    @SerializedName("end_date")
    var endDate = ""

    @SerializedName("search_text")
    var searchText = ""

    /**
     * Includes the inherited pageNumber next to this class's own fields.
     */
    override fun toString(): String {
        return "RedeemHistoryRequest(pageNumber='$pageNumber', startDate='$startDate', endDate='$endDate', searchText='$searchText')"
    }


}
