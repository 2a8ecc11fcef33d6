/*
 * Gson request body carrying one "type" field, which defaults to 1.
 */
package `in`.soltazo.partnerconnect.rest.request.flexi_form

import com.google.gson.annotations.SerializedName

class FetchFlexFormsRequest() {
    @SerializedName("type")
    var type = 1
}
