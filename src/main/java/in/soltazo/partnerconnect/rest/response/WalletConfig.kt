/*
 * Holds wallet limits read from JSON by Gson; it is Serializable so it can be passed whole, and
 * each limit stays 0.0 when its key is absent.
 */
package `in`.soltazo.partnerconnect.rest.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class WalletConfig : Serializable {

    @SerializedName("max_transaction_limit")
    var maxTransactionLimit: Double = 0.0

    @SerializedName("min_transaction_limit")
    var minTransactionLimit: Double = 0.0

    @SerializedName("min_balance")
    var minBalance: Double = 0.0
}
