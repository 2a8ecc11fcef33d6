/*
 * Converts the KYC log screen's arguments to and from a Bundle. Both directions must use the same
 * keys. fromBundle rejects a Bundle missing any key, since no defaults are declared.
 */
package kyc

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of kycLogFragment: viewOnly, kyc_id and kyc_data_id. */
data class KYCLogArgs(
    val viewOnly: Boolean,
    val kycId: Int,
    val kycDataId: Int
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("viewOnly", this.viewOnly)
        result.putInt("kyc_id", this.kycId)
        result.putInt("kyc_data_id", this.kycDataId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KYCLogArgs {
            // The class loader is set before any reads so the Bundle can unparcel its contents.
            bundle.classLoader = KYCLogArgs::class.java.classLoader
            if (!bundle.containsKey("viewOnly")) {
                throw IllegalArgumentException("Required argument \"viewOnly\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("kyc_id")) {
                throw IllegalArgumentException("Required argument \"kyc_id\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("kyc_data_id")) {
                throw IllegalArgumentException("Required argument \"kyc_data_id\" is missing and does not have an android:defaultValue")
            }
            // Every key has been confirmed present, so a false or zero here is a stored value, not
            // a getter default.
            return KYCLogArgs(
                bundle.getBoolean("viewOnly"),
                bundle.getInt("kyc_id"),
                bundle.getInt("kyc_data_id")
            )
        }
    }
}
