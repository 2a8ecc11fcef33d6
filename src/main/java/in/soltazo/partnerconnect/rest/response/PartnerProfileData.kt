/*
 * Holds the partner profile from the login reply, extending AddressData so the address values come
 * in the same JSON object as the personal, KYC and client fields. Gson fills every field through
 * its @field key and leaves the defaults shown when a key is absent. Helper methods build display
 * values: a copy of just the address part, a masked KYC number, a client name that turns null when
 * hasValue rejects it, and a KYC action flag read through two nullable levels.
 */
package `in`.soltazo.partnerconnect.rest.response

import `in`.soltazo.partnerconnect.models.AddressData
import `in`.soltazo.partnerconnect.rest.response.kyc.KYCDetails
import com.google.gson.annotations.SerializedName as JsonName
import app.util3.hasValue
import app.util3.toSafeString

class PartnerProfileData : AddressData() {
    @field:JsonName("access_token")
    var accessToken = ""

    @field:JsonName("mobile")
    var mobile = ""

    @field:JsonName("gender")
    var gender = "M"

    @field:JsonName("name")
    var name = ""

    @field:JsonName("email")
    var email = ""

    @field:JsonName("profile_img")
    var profileImage = ""

    @field:JsonName("has_accepted_tnc")
    var has_accepted_tnc = 0

    @field:JsonName("kycDetails")
    var kycDetails: KYCDetails? = null

    @field:JsonName("kyc_doc_type")
    var kycDocType = 0

    @field:JsonName("kyc_doc_name")
    var kycDocTypeName = ""

    @field:JsonName("kyc_doc_number")
    var kycDocNumber = ""

    @field:JsonName("kyc_status")
    var kycStatus = 0

    @field:JsonName("ptnr_type")
    var partnerType = ""

    @field:JsonName("ptnr_type_id")
    var partnerTypeID = ""

    @field:JsonName("client_uuid")
    var clientUUID = ""

    @field:JsonName("client_name")
    var clientName = ""

    @field:JsonName("client_img")
    var clientImage = ""

    /**
     * Builds a new plain AddressData carrying this profile's five address values, so callers get
     * an address without the profile fields; object values such as geoLoc are shared by reference,
     * not copied.
     */
    fun getAddressData(): AddressData {
        return AddressData().apply {
            this.geoLoc = this@PartnerProfileData.geoLoc
            this.address = this@PartnerProfileData.address
            this.city = this@PartnerProfileData.city
            this.state = this@PartnerProfileData.state
            this.pinCode = this@PartnerProfileData.pinCode
        }
    }

    // Masks every character from the fourth up to the last two
    fun getMaskedKYCNumber(): String {
        val number = kycDocNumber.toSafeString()
        if (number.isEmpty()) return "--"
        // Numbers of up to four characters come back unmasked, and so does a five-character
        // number, because index 3 is not below length minus 2. Example: "ABCD1234" has length 8,
        // so indices 3 to 5 are starred, giving "ABC***34".
        if (number.length > 4) {
            var formatted = ""
            number.toCharArray().forEachIndexed { index, c ->
                formatted += if (index > 2 && index < number.length - 2) '*' else c
            }
            return formatted
        }
        return number
    }

    fun getNullableClientName() = if (clientName.hasValue()) clientName else null
    /**
     * Gives false when kycDetails, its kycActionConfig, or kycBasedAction is null.
     */
    fun isKYCBasedActionAllowed() = kycDetails?.kycActionConfig?.kycBasedAction ?: false
}
