/*
 * Top level of a filter reply: the total count plus the filter groups, both filled by Gson.
 */
package `in`.soltazo.partnerconnect.rest.response.filter

import com.google.gson.annotations.SerializedName as JsonKey

class FilterResponse {
    @JsonKey("total_data")
    var totalData = 0
        private set

    @JsonKey("data")
    var filtersList: List<FilterItem>? = null
        private set
}
