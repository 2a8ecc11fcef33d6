/*
 * Reads PelriRaFragment's navigation argument from a Bundle. fromBundle requires a non-null
 * HomeStatsSummary under the key summary, and throws IllegalArgumentException when the key is
 * absent or holds null.
 */
package pelrira

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.soltazo.partnerconnect.rest.response.home_stats.HomeStatsSummary
import java.io.Serializable

data class PelriRaFragmentArgs(
    val summary: HomeStatsSummary,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PelriRaFragmentArgs {
            // The class loader is set before reading so the bundle can unmarshal HomeStatsSummary
            // with this app's classes.
            bundle.classLoader = PelriRaFragmentArgs::class.java.classLoader
            if (bundle.containsKey("summary")) {
                // This type check runs before the value is read. A HomeStatsSummary that is
                // neither Parcelable nor Serializable therefore fails with
                // UnsupportedOperationException even when the key is present.
                if (!Parcelable::class.java.isAssignableFrom(HomeStatsSummary::class.java) &&
                    !Serializable::class.java.isAssignableFrom(HomeStatsSummary::class.java)) {
                    throw UnsupportedOperationException(
                        HomeStatsSummary::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The nullable cast lets a stored null reach the explicit check below instead of
                // failing as a cast error.
                val summary = bundle.get("summary") as HomeStatsSummary?
                if (summary == null) {
                    throw IllegalArgumentException(
                        "Argument \"summary\" is marked as non-null " +
                                "but was passed a null value."
                    )
                }
                return PelriRaFragmentArgs(summary)
            } else {
                throw IllegalArgumentException("Required argument \"summary\" is missing and " +
                        "does not have an android:defaultValue")
            }
        }
    }
}
