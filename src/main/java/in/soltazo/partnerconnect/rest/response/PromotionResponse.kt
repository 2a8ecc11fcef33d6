/*
 * Promotion reply from Gson: a count from "totalPromos" and a list that starts empty when "promos"
 * is absent.
 */
package `in`.soltazo.partnerconnect.rest.response

import com.google.gson.annotations.SerializedName as JsonName

open class PromotionResponse {
    @field:JsonName("totalPromos")
    var totalPromos = 0

    @field:JsonName("promos")
    var promotionList: List<PromotionItem> = ArrayList()
}
