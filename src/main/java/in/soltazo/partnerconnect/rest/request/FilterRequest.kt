/*
 * Gson body with one category id, sent as cat_id, default 0.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

class FilterRequest
{
    @SerializedName("cat_id")
    var catId:Int = 0
}
