/*
 * Open Gson model of one banner, made of its type code, an image string and an action string.
 */
package `in`.soltazo.partnerconnect.rest.response

import com.google.gson.annotations.SerializedName

open class BannerResponse {
    @SerializedName("banner_type")
    var bannerType = 0

    @SerializedName("img")
    var bannerImage = ""

    @SerializedName("action")
    var action = ""
}
