package `in`.soltazo.partnerconnect.rest.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class RedemptionConfig : Serializable{
    @field:SerializedName("flexiformEnabled")
    var flexiFormEnabled = false

    /**
     * The JSON keys keep the spellings "allowInstantRedeemption" and "mulltiCouponScan", so the
     * fields bind to those exact names.
     */
    @field:SerializedName("allowInstantRedeemption")
    var allowInstantRedemption = false

    @field:SerializedName("mulltiCouponScan")
    var multiCouponScan = false

    @field:SerializedName("multiCouponScanLimit")
    var multiCouponScanLimit = 1
}
