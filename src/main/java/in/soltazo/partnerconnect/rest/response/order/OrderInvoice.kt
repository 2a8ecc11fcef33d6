/*
 * Gson model for one order invoice that also implements Parcelable through a nested Creator,
 * exposed as the static CREATOR field that Android looks up. Its main behaviour is the file name.
 * When the server sends an empty file_name, reading fileName builds a name from the invoice id,
 * the order id and the parsed create date. It then stores that name in the backing field, so later
 * reads return the same value.
 */
package `in`.soltazo.partnerconnect.rest.response.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrderInvoice : Parcelable {
    @SerializedName("active")
    var active: Int = 0

    @SerializedName("type")
    var invoiceType: Int = 0

    @SerializedName("visibility")
    var visibility: Int = 0

    @SerializedName("create_date")
    var createDate: String = ""

    @SerializedName("url")
    var invoiceUrl: String = ""

    @SerializedName("id")
    var invoiceId: String = ""

    @SerializedName("order_id")
    var orderId: String = ""

    @SerializedName("file_name")
    var fileName: String = ""
        get() {
            // Generate and cache a default name when none was provided
            if (field.isEmpty()) field = generateInvoiceFileName()
            // The generated name is written to the field, so later changes to createDate,
            // invoiceId or orderId do not alter a name that has already been produced.
            return field
        }

    fun generateInvoiceFileName(preFix: String = "invoice", extension: String = "pdf") : String {
        // createDate is parsed as yyyy-MM-dd HH:mm:ss using the default locale and time zone, and
        // a ParseException yields 0. For example, invoiceId 7 and orderId 42 with an empty
        // createDate give invoice_7_0#42.pdf.
        val timestamp: Long = try {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date : Date? = formatter.parse(createDate)
            date?.time ?: 0L
        } catch (er: ParseException) { 0L }

        return "${preFix}_${invoiceId}_$timestamp#$orderId.$extension"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<OrderInvoice> {
        override fun createFromParcel(parcel: Parcel): OrderInvoice {
            parcel.readInt()
            return OrderInvoice()
        }

        override fun newArray(size: Int): Array<OrderInvoice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderInvoice> = Creator()
    }
}
