/*
 * Gson model for one reward catalogue product, declared Parcelable. Properties bind the JSON keys
 * named in their annotations and keep their initial values when a key is absent. minQty clamps
 * what it returns, and tillDateFormatted rebuilds a readable date from tillDate on each read.
 */
package `in`.soltazo.partnerconnect.rest.response.reward.catalogue

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned

import app.util3.StringUtilsNames as n0_2
import com.google.gson.annotations.SerializedName

import java.text.DateFormat
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

class RewardProductItem() : Parcelable {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("desp")
    var description: String = ""

    @SerializedName("img")
    var image: String = ""

    @SerializedName("tnc")
    var tnc: String = ""

    @SerializedName("points")
    var points: Int = 0

    @SerializedName("cash_value")
    var cashValue: Double = 0.0

    @SerializedName("type")
    var type: Int = 1

    @SerializedName("sku_availability_status")
    var availableStatus: String = ""

    @SerializedName("avail_units")
    var availableUnit: Int = 0

    @SerializedName("avail_from_dt")
    var fromDate: String = ""

    @SerializedName("avail_till_dt")
    var tillDate: String = ""

    /**
     * Reads back as 1 when the stored number is 0 or negative, so a JSON 0 yields 1; the field
     * itself keeps the raw number.
     */
    @SerializedName("min_qty_per_ord")
    var minQty: Int = 1
        get() = if (field > 0) field else 1

    @SerializedName("max_qty_per_ord")
    var maxQty: Int = 1

    @SerializedName("qty")
    var qty: Int = 1

    /**
     * Calls n0_2.A on the raw description each time and returns its Spanned result.
     */
    fun getDescriptionHTML(): Spanned {
        return n0_2.A(this.description)
    }

    val tillDateFormatted: String
        get() {
            val dateText = this.tillDate
            // Input in the pattern yyyy-MM-dd HH:mm:ss is rendered again as dd MMM, yyyy, with
            // month names taken from the default locale.
            val dbDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val appDateFormat: Format = SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())

            // A parse failure, such as an empty or differently shaped tillDate, lands in the catch
            // and returns the stored text unchanged.
            return try {
                appDateFormat.format(dbDateFormat.parse(dateText ?: "") ?: "")
            } catch (e: Exception) {
                dateText
            }
        }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardProductItem> {
        override fun createFromParcel(parcel: Parcel): RewardProductItem {
            parcel.readInt()
            return RewardProductItem()
        }

        override fun newArray(size: Int): Array<RewardProductItem?> {
            return arrayOfNulls(size)
        }
    }


}
