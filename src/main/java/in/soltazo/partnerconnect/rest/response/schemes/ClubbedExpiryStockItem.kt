/*
 * Maps one stock line within a ClubbedExpiryStock and turns its raw server dates into display
 * text. Both formatted getters skip the value when n0_2.Q is true for it. Otherwise they parse it
 * with the server pattern and reprint it in a shorter 12-hour pattern, falling back to the raw
 * text on any failure. Results are recomputed on every read.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import app.util3.StringUtilsNames as n0_2

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ClubbedExpiryStockItem {

    @SerializedName("sku_id")
    var skuId: Int = 0

    @SerializedName("qty")
    var qty: Int = 0

    /**
     * Reads never return null: a null becomes an empty string, and other values lose leading and
     * trailing characters up to the space character. The private setter blocks callers, while Gson
     * fills the backing field directly.
     */
    @SerializedName("type")
    var type: String? = null
        get() = if (field != null) field!!.trim { it <= ' ' } else ""
        private set

    @SerializedName("batch_no")
    var batchNumber: String? = null

    @SerializedName("purchase_date")
    var purchaseDate: String? = null

    @SerializedName("expiry_date")
    var expiryDate: String? = null

    val purchaseDateFormatted: String
        get() {
            var date = ""
            if (!n0_2.Q(purchaseDate)) {
                // New formatters are built on each call because SimpleDateFormat holds mutable
                // state. Both use the default locale, so month abbreviations and the AM/PM marker
                // follow the device.
                val serverFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val printFormat = SimpleDateFormat("dd-MMM-yy hh:mm aa", Locale.getDefault())
                var reportDate: Date?
                try {
                    reportDate = serverFormat.parse(purchaseDate ?: "")
                    // A server time of 14:30:00 prints as 02:30 with a PM marker. parse ignores
                    // any text after the seconds.
                    date = printFormat.format(reportDate ?: "")
                } catch (e: Exception) {
                    // Any failure, including a null parse result passed on to format as an empty
                    // string, returns the unformatted value instead of throwing.
                    date = purchaseDate ?: ""
                }
            }
            return date
        }

    val expiryDateFormatted: String
        get() {
            var date = ""
            // Same steps as purchaseDateFormatted, applied to expiryDate.
            if (!n0_2.Q(expiryDate)) {
                val serverFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val printFormat = SimpleDateFormat("dd-MMM-yy hh:mm aa", Locale.getDefault())
                var reportDate: Date?
                try {
                    reportDate = serverFormat.parse(expiryDate ?: "")
                    date = printFormat.format(reportDate ?: "")
                } catch (e: Exception) {
                    date = expiryDate ?: ""
                }
            }
            return date
        }

    @SerializedName("sku_code")
    var skuCode: String? = null

    @SerializedName("disp_name")
    var dispName: String? = null

    @SerializedName("imgs")
    var image: String? = null

    override fun toString(): String {
        return "ClubbedExpiryStockItem{" +
                ", skuId=" + skuId +
                ", qty=" + qty +
                ", batchNumber='" + batchNumber + '\''.toString() +
                ", purchaseDate='" + purchaseDate + '\''.toString() +
                ", expiryDate='" + expiryDate + '\''.toString() +
                ", skuCode='" + skuCode + '\''.toString() +
                ", dispName='" + dispName + '\''.toString() +
                ", image='" + image + '\''.toString() +
                '}'.toString()
    }

    companion object
}
