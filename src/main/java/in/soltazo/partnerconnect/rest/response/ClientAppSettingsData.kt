/*
 * Gson-filled limits on bank and UPI entries; each is 1 when its key is absent and can only be set
 * inside the class or by Gson.
 */
package `in`.soltazo.partnerconnect.rest.response

import com.google.gson.annotations.SerializedName

class ClientAppSettingsData {
    @SerializedName("max_bank_count")
    var maxBankCount = 1
        private set

    @SerializedName("max_upi_count")
    private var maxUPICount = 1

    val maxUpiCount: Int
        get() = maxUPICount
}
