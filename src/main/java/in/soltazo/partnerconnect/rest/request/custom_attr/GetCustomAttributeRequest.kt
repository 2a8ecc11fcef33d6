package `in`.soltazo.partnerconnect.rest.request.custom_attr

import com.google.gson.annotations.SerializedName as b_2

/**
 * prodId starts at 0 until the caller sets it.
 */
class GetCustomAttributeRequest {

    @b_2("prod_id")
    var prodId: Int = 0
}
