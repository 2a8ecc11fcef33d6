package `in`.soltazo.partnerconnect.rest.response.flexi_form

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other flexi_form models, this one is not Parcelable.
 */
class BribeNixType {

    @SerializedName("typeId")
    var typeId = 0

    @SerializedName("type")
    var type = ""
}
