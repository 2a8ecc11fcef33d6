/*
 * Address model filled in three ways: from JSON through Gson's SerializedName keys, from intent
 * extras through update, or from a Parcel through CREATOR. writeToParcel and createFromParcel form
 * a pair, so any field that is added must be written and read at the same position in both.
 */
package `in`.soltazo.partnerconnect.models

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class AddressData() : Parcelable {
    @SerializedName("address")
    var address: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("zip")
    var pinCode: String? = null

    @SerializedName("geoloc")
    var geoLoc: String? = null

    /**
     * Overwrites every field from the extras address_geo_loc, address_line, address_city,
     * address_state and address_ZIP; a missing extra or a null intent sets the field to null.
     * Returns the same instance so calls can be chained.
     */
    fun update(intent: Intent?): AddressData {
        this.geoLoc = intent?.getStringExtra("address_geo_loc")
        this.address = intent?.getStringExtra("address_line")
        this.city = intent?.getStringExtra("address_city")
        this.state = intent?.getStringExtra("address_state")
        this.pinCode = intent?.getStringExtra("address_ZIP")
        this.toString()
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in step with createFromParcel: one int and then each field are written here in the
     * order they are read there.
     */
    override fun writeToParcel(out: Parcel, p1: Int) {
        // createFromParcel reads this int back and discards it.
        out.writeInt(1)
        out.writeString(address)
        out.writeString(city)
        out.writeString(state)
        out.writeString(pinCode)
        out.writeString(geoLoc)
    }

    override fun toString(): String {
        return "AddressData(address=$address, city=$city, state=$state, pinCode=$pinCode, geoLoc=$geoLoc)"
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddressData> = object: Parcelable.Creator<AddressData> {
            override fun createFromParcel(parcel: Parcel): AddressData {
                parcel.readInt()
                val data = AddressData()
                data.address = parcel.readString()
                data.city = parcel.readString()
                data.state = parcel.readString()
                data.pinCode = parcel.readString()
                data.geoLoc = parcel.readString()
                return data
            }

            override fun newArray(size: Int): Array<AddressData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
