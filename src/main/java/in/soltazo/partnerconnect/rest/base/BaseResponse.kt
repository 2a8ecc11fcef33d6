/*
 * Holds the status fields that Gson reads from every API response. GenericResponse extends this
 * class with the typed payload.
 */
package `in`.soltazo.partnerconnect.rest.base

import com.google.gson.annotations.SerializedName

// parent of all API responses
open class BaseResponse {

    @SerializedName("error_code")
    var errorCode = 0

    @SerializedName("error")
    var errorResponse: ErrorResponse? = null

    @SerializedName("message")
    var message: String? = null

    var throwable: Throwable? = null

    /**
     * The default is true, so a body without error_status is read as an error.
     */
    @SerializedName("error_status")
    var errorStatus = true

    // inner class of error data
    inner class ErrorResponse {
        @SerializedName("error_code")
        var errorCode = 0

        @SerializedName("error_desc")
        var errorDescription: String? = null

        @SerializedName("message")
        var errorMessage: String? = null
    }
}
