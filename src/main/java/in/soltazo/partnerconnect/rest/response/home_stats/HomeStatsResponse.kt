/*
 * Gson model for home statistics: one summary plus a list of overview items, both empty by
 * default.
 */
package `in`.soltazo.partnerconnect.rest.response.home_stats

import com.google.gson.annotations.SerializedName

class HomeStatsResponse {

    @SerializedName("summary")
    var summary: HomeStatsSummary = HomeStatsSummary()

    @SerializedName("overview")
    var overview: ArrayList<HomeStatsItem> = ArrayList()
}
