package `in`.soltazo.partnerconnect.rest.response.schemes

import com.google.gson.annotations.SerializedName as b_2

class ClubbedExpiryStock {

    @b_2("trans_id")
    var transId: String = ""

    @b_2("create_date")
    var createDate: String = ""

    @b_2("firm_name")
    var firmName: String = ""

    /**
     * Unlike the other fields this list stays null until it is set, and toString then prints
     * "null".
     */
    @b_2("data")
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
