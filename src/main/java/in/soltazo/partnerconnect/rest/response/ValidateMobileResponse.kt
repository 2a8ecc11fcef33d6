/*
 * Carries the result of a mobile-number check as Gson reads it: a registration flag, a new-user
 * flag, partner id and name, and the partner types.
 */
package `in`.soltazo.partnerconnect.rest.response

import com.google.gson.annotations.SerializedName

open class ValidateMobileResponse {

    @SerializedName("is_registered")
    var isRegistered: Int = 0
        /**
         * Only Gson's reflection or this class writes the flag; other code can only read it.
         */
        private set

    @SerializedName("is_new_user")
    val isNewUser: Boolean = true

    @SerializedName("ptnr_id")
    var partnerId: Int = 0

    @SerializedName("ptnr_name")
    var partnerName: String = ""

    @SerializedName("types")
    var partnerType: Array<PartnerType>? = null
}
