/*
 * Adds the typed payload, read from the JSON response key, to the shared status fields.
 */
package `in`.soltazo.partnerconnect.rest.base

import com.google.gson.annotations.SerializedName

class GenericResponse<T> : BaseResponse() {
    @SerializedName("response")
    var t: T? = null
}
