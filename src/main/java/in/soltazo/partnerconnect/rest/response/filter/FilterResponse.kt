package `in`.soltazo.partnerconnect.rest.response.filter

import serialization.JsonKey

class FilterResponse {
    @JsonKey("total_data")
    var totalData = 0
        private set

    @JsonKey("data")
    var filtersList: List<FilterItem>? = null
        private set
}
