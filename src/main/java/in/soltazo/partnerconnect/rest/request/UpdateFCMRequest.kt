/*
 * Request body that sends a device's FCM token, with the device type defaulting to 1.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

open class UpdateFCMRequest {

    @SerializedName("fcm_token")
    var fcmToken: String = ""

    @SerializedName("device_type")
    var deviceType: Int = 1

}
