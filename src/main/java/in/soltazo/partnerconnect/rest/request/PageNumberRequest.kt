/*
 * Base for paged requests; page_no starts at 1, not 0.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

open class PageNumberRequest()
{
    @SerializedName("page_no")
    var pageNumber:Int = 1
}
