/*
 * Groups expiry stock under one transaction: its id, creation date and firm name, plus the item
 * list read from data. stockItems stays null, not empty, when data is missing, so callers must
 * check it before iterating.
 */
package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName

class ClubbedExpiryStock {

    @SerializedName("trans_id")
    var transId: String = ""

    @SerializedName("create_date")
    var createDate: String = ""

    @SerializedName("firm_name")
    var firmName: String = ""

    @SerializedName("data")
    var stockItems: ArrayList<ClubbedExpiryStockItem>? = null

    override fun toString(): String {
        return "ClubbedExpiryStock{" +
                "transId='" + transId + '\''.toString() +
                ", createDate='" + createDate + '\''.toString() +
                ", firmName='" + firmName + '\''.toString() +
                ", stockItems=" + stockItems +
                '}'.toString()
    }

    companion object
}
