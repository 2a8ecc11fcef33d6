package `in`.soltazo.partnerconnect.rest.response

import com.google.gson.annotations.SerializedName

class UPIValidationResponse {
    @field:SerializedName("success")
    var success = false

    /**
     * Filled from the "vpa" key, not a key named after upiId.
     */
    @field:SerializedName("vpa")
    var upiId = ""

    @field:SerializedName("customer_name")
    var customerName = ""
}
