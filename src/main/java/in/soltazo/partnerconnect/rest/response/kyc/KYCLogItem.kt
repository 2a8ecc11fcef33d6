/*
 * Gson model for one KYC log entry: who submitted it, its log type and value, and when it was
 * created and updated.
 */
package `in`.soltazo.partnerconnect.rest.response.kyc

import app.util.DateUtilsNames as n_2
import com.google.gson.annotations.SerializedName

class KYCLogItem {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("submitted_by_id")
    var submittedById: Int = 0

    /**
     * Defaults to 1 when the JSON omits log_type.
     */
    @SerializedName("log_type")
    var logType: Int = 1

    @SerializedName("value")
    var value: String = ""

    @SerializedName("submitted_by")
    var submittedBy: String = ""

    @SerializedName("submitted_by_name")
    var submittedByName: String = ""

    /**
     * The getter passes the stored text and a display pattern to n_2.Q and returns that result, so
     * callers never read the raw server value. The setter stores its input unchanged.
     */
    @SerializedName("create_date")
    var createDate: String = ""
        get() {
            return n_2.Q(field, "dd MMM yyyy hh:mm a")
        }

    /**
     * Same getter treatment as createDate.
     */
    @SerializedName("update_date")
    var updateDate: String = ""
        get() {
            return n_2.Q(field, "dd MMM yyyy hh:mm a")
        }
}
