/*
 * Open Gson model that lists partner types and KYC documents; each list is empty when its key is
 * absent.
 */
package `in`.soltazo.partnerconnect.rest.response

import com.google.gson.annotations.SerializedName

open class GetPartnerTypeResponse {
    @SerializedName("types")
    var partnerTypes = ArrayList<PartnerType>()

    @SerializedName("kyc_docs")
    var kycDocs = ArrayList<KYCDoc>()
}
