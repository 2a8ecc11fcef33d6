/*
 * Gson request body for one KYC log entry, keyed by a KYC id and an optional data id.
 */
package `in`.soltazo.partnerconnect.rest.request.kyc

import com.google.gson.annotations.SerializedName

class CreateKYCLogRequest() {
    /**
     * Gson skips nulls by default, so this key is left out while it stays null.
     */
    @SerializedName("kyc_data_id")
    var kycDataId: Int? = null

    @SerializedName("kyc_id")
    var kycId: Int = 0

    @SerializedName("log_type")
    var logType: Int = 1

    /**
     * Defaults to the four-letter text "null", not JSON null.
     */
    @SerializedName("log_data")
    var logData: String = "null"
}
