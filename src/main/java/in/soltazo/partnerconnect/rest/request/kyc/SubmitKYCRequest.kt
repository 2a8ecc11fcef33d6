/*
 * Gson body that submits filled KYC form data, tied to a KYC id and optionally to a data id.
 */
package `in`.soltazo.partnerconnect.rest.request.kyc

import com.google.gson.annotations.SerializedName
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData

class SubmitKYCRequest {
    @SerializedName("kyc_data_id")
    var kycDataId: Int? = null // -> Optional field

    @SerializedName("kyc_id")
    var kycId = 0

    /**
     * While null, the "form_data" key is left out by Gson's default serialization.
     */
    @SerializedName("form_data")
    var formCoreData: FormCoreData? = null
}
