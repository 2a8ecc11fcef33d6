/*
 * Top-level login reply filled in by Gson. Each of its three sections starts as an empty object,
 * so none is null when its key is missing.
 */
package `in`.soltazo.partnerconnect.rest.response

import com.google.gson.annotations.SerializedName as JsonName

class LoginResponse {
    @field:JsonName("profile")
    var profileData = PartnerProfileData()

    @field:JsonName("client_settings")
    var clientSettings = ClientSettingsData()

    @field:JsonName("client_app_settings")
    var clientAppSettings = ClientAppSettingsData()
}
