/*
 * Request body that carries a single UPI id under the upi_id key.
 */
package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName

open class ValidateUPIRequest {

    @SerializedName("upi_id")
    var upi: String = ""
}
