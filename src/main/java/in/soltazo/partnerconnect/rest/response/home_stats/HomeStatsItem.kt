/*
 * Holds one labelled numeric entry of the home statistics, which Gson maps from the JSON keys
 * header, key and data.
 */
package `in`.soltazo.partnerconnect.rest.response.home_stats

import com.google.gson.annotations.SerializedName

class HomeStatsItem(title: String, key: String, value: Double) {

    @SerializedName("header")
    var title: String = title

    @SerializedName("key")
    var key: String = key

    @SerializedName("data")
    var value: Double = value

}
