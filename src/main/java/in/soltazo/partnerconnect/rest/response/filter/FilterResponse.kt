package `in`.soltazo.partnerconnect.rest.response.filter

import com.google.gson.annotations.SerializedName

class FilterResponse {
    @SerializedName("total_data")
    var totalData = 0
        private set

    @SerializedName("data")
    var filtersList: List<FilterItem>? = null
        private set
}
