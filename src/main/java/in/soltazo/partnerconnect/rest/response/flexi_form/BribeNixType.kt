/*
 * Pairs a numeric typeId with its type string, both read by Gson.
 */
package `in`.soltazo.partnerconnect.rest.response.flexi_form

import com.google.gson.annotations.SerializedName as JsonKey

class BribeNixType {

    @JsonKey("typeId")
    var typeId = 0

    @JsonKey("type")
    var type = ""
}
