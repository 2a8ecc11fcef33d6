/*
 * Holds the upgrade settings read from Firebase Realtime Database; the open class with defaults
 * gives the mapper a no-argument constructor.
 */
package `in`.soltazo.partnerconnect.models.firebase

import cache.FlexFormCache
import com.google.firebase.database.PropertyName

/** The app_upgrade node of the splash config. */
open class AppUpgradeModel {
    open var prodAppVersion: Long = 0

    /**
     * Annotating getter and setter keeps the stored key with its "is" prefix.
     */
    @get:PropertyName("isForceUpgrade")
    @set:PropertyName("isForceUpgrade")
    open var isForceUpgrade: Boolean = false

    @get:PropertyName("isRecommendedUpgrade")
    @set:PropertyName("isRecommendedUpgrade")
    open var isRecommendedUpgrade: Boolean = false

    open var message: String? = null

    /**
     * Stays at the cache default when the node lacks this key.
     */
    open var reqLoginVersion: Long = FlexFormCache.defaultReqLoginVersion

    override fun toString(): String {
        return "AppUpgradeModel(prodAppVersion=$prodAppVersion, isForceUpgrade=$isForceUpgrade, isRecommendedUpgrade=$isRecommendedUpgrade, message=$message)"
    }
}
