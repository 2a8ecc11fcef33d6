/*
 * Describes a partner type read from JSON by Gson, with the point values tied to it held as
 * Doubles. Every property has a private setter, so other Kotlin code can only read the values,
 * while reflection-based parsing such as Gson, or code inside this class, sets them. Missing keys
 * leave 0, 0.0 or null.
 */
package `in`.soltazo.partnerconnect.rest.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

open class PartnerType() : Parcelable {

    @JsonName("id")
    var id: Int = 0
        private set

    @JsonName("create_date")
    var createDate: String? = null
        private set

    @JsonName("last_updated")
    var lastUpdated: String? = null
        private set

    @JsonName("name")
    var name: String? = null
        private set

    @JsonName("signup_pt")
    var signupPoints: Double = 0.0
        private set

    @JsonName("signup_pt_ref")
    var signupPointRef: Double = 0.0
        private set

    @JsonName("trans_pt_ref")
    var transPointRef: Double = 0.0
        private set

    @JsonName("type_pt_ref")
    var typePointRef: Double = 0.0
        private set

    /**
     * Read as an Int from "active" rather than as a Boolean; this class gives no meaning to
     * particular values.
     */
    @JsonName("active")
    var active: Int = 0
        private set

    @JsonName("redem_pt_ref")
    var redemPointRef: Double = 0.0
        private set

    @JsonName("allot_pt_imm")
    var allotPointImm: Double = 0.0
        private set


    constructor(parcel: Parcel) : this() {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartnerType> {
        override fun createFromParcel(parcel: Parcel): PartnerType {
            return PartnerType(parcel)
        }

        override fun newArray(size: Int): Array<PartnerType?> {
            return arrayOfNulls(size)
        }
    }

}
