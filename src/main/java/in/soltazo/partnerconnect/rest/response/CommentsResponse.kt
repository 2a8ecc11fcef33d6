/*
 * Gson model of one comment, holding its type, author name, text and creation date.
 */
package `in`.soltazo.partnerconnect.rest.response

import app.util.DateUtilsNames as n_2
import com.google.gson.annotations.SerializedName

class CommentsResponse {
    @SerializedName("type")
    var type = 0

    @SerializedName("name")
    var name = ""

    @SerializedName("comment")
    var comment = ""

    /**
     * Every read returns the stored text passed with the pattern "dd MMM yyyy hh:mm a" to n_2.Q,
     * never the raw value.
     */
    @SerializedName("create_date")
    var createDate = ""
        get() = n_2.Q(field, "dd MMM yyyy hh:mm a")
}
