/*
 * Holds one promotion entry parsed by Gson. The id has a private setter, and the other fields are
 * declared as read-only vals that default to empty strings. getHTMLParsedDescription passes the
 * raw description to n0_2.A and returns its Spanned result.
 */
package `in`.soltazo.partnerconnect.rest.response

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import app.util3.StringUtilsNames as n0_2
import com.google.gson.annotations.SerializedName as JsonName

open class PromotionItem() : Parcelable {

    @JsonName("id")
    var id = 0L
        private set
    @JsonName("action")
    val action = ""

    @JsonName("img")
    val imageUrl = ""
    @JsonName("title")
    val title = ""
    @JsonName("description")
    val description = ""
    @JsonName("date_created")
    val dateCreated = ""
    /**
     * Kept as a single string from "imgs", separate from the single imageUrl read from "img"; this
     * class does not split it.
     */
    @JsonName("imgs")
    val imageUrls = ""
    @JsonName("start_date")
    val startDate = ""
    @JsonName("end_date")
    val endDate = ""

    constructor(parcel: Parcel) : this() {
    }

    fun getHTMLParsedDescription(): Spanned {
        return n0_2.A(description)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionItem> {
        override fun createFromParcel(parcel: Parcel): PromotionItem {
            return PromotionItem(parcel)
        }

        override fun newArray(size: Int): Array<PromotionItem?> {
            return arrayOfNulls(size)
        }
    }

}
