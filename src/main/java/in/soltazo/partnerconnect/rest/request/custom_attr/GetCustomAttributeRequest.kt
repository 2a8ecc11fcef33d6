/*
 * Request body that asks for a product's custom attributes by its prod_id.
 */
package `in`.soltazo.partnerconnect.rest.request.custom_attr

import com.google.gson.annotations.SerializedName

class GetCustomAttributeRequest {

    @SerializedName("prod_id")
    var prodId: Int = 0
}
