/*
 * Read-only Gson model holding two ids, kyc_id and kyc_data_id, each defaulting to 0.
 */
package `in`.soltazo.partnerconnect.rest.response.kyc

import com.google.gson.annotations.SerializedName

class SubmitKYCResponse {
    @SerializedName("kyc_id")
    val kycId: Int = 0

    @SerializedName("kyc_data_id")
    val kycDataId: Int = 0

}
