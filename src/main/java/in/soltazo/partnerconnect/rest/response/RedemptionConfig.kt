/*
 * Redemption switches parsed by Gson, Serializable so the whole object can be passed along. Each
 * flag defaults to false when its key is absent, and multiCouponScanLimit defaults to 1.
 */
package `in`.soltazo.partnerconnect.rest.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonName

class RedemptionConfig : Serializable{
    @field:JsonName("flexiformEnabled")
    var flexiFormEnabled = false

    @field:JsonName("allowInstantRedeemption")
    var allowInstantRedemption = false

    @field:JsonName("mulltiCouponScan")
    var multiCouponScan = false

    @field:JsonName("multiCouponScanLimit")
    var multiCouponScanLimit = 1
}
