/*
 * Holds cash and points figures split into confirmed, pending and redeemed amounts as read by
 * Gson, and derives a total for each by adding the three amounts. Every field has a zero or empty
 * default, so a key absent from the JSON keeps that default.
 */
package `in`.soltazo.partnerconnect.rest.response.home_stats

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class HomeStatsSummary : Parcelable {
    @SerializedName("conf_cash")
    var confirmedCash: Double = 0.0

    @SerializedName("conf_points")
    var confirmedPoints: Double = 0.0

    @SerializedName("pen_cash")
    var pendingCash: Double = 0.0

    @SerializedName("pen_points")
    var pendingPoints: Double = 0.0

    @SerializedName("redeemed_cash")
    var redeemedCash: Double = 0.0

    @SerializedName("redeemed_points")
    var redeemedPoints: Double = 0.0

    /**
     * Kept as the raw string from the server; nothing in this class parses or formats it.
     */
    @SerializedName("last_updated")
    var lastUpdated: String = ""

    /**
     * Adds all three cash amounts; for example, pending 10.0, confirmed 25.5 and redeemed 4.5 give
     * 40.0.
     */
    fun getTotalCash(): Double {
        return pendingCash + confirmedCash + redeemedCash
    }

    /**
     * Same sum for points, so redeemed points still count toward the total.
     */
    fun getTotalPoints(): Double {
        return pendingPoints + confirmedPoints + redeemedPoints
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<HomeStatsSummary> {
        override fun createFromParcel(parcel: Parcel): HomeStatsSummary {
            parcel.readInt()
            return HomeStatsSummary()
        }

        override fun newArray(size: Int): Array<HomeStatsSummary?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeStatsSummary> = Creator()
    }
}
