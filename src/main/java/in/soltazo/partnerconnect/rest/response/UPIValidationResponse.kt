/*
 * Result of a UPI id check, holding a success flag plus the "vpa" and "customer_name" values from
 * the reply.
 */
package `in`.soltazo.partnerconnect.rest.response

import com.google.gson.annotations.SerializedName as JsonName

class UPIValidationResponse {
    @field:JsonName("success")
    var success = false

    @field:JsonName("vpa")
    var upiId = ""

    @field:JsonName("customer_name")
    var customerName = ""
}
