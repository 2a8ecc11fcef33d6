package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName as b_2

open class UpdateFCMRequest {

    @b_2("fcm_token")
    var fcmToken: String = ""

    /**
     * Starts at 1 unless the caller sets another value.
     */
    @b_2("device_type")
    var deviceType: Int = 1

}
