package `in`.soltazo.partnerconnect.rest.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds one UPI id; this class does not check its format.
 */
open class ValidateUPIRequest {

    @b_2("upi_id")
    var upi: String = ""
}
