/*
 * Maps the Firebase Realtime Database keys server_status and app_upgrade onto nested models
 * through PropertyName on each getter and setter.
 */
package `in`.soltazo.partnerconnect.models.firebase

import com.google.firebase.database.PropertyName as PropertyKey

import cache.FlexFormCache

open class FireBaseConfigModel {
    @get:PropertyKey("server_status")
    @set:PropertyKey("server_status")
    var serverStatusModel: ServerStatusModel? = null

    @get:PropertyKey("app_upgrade")
    @set:PropertyKey("app_upgrade")
    var appUpgradeModel: AppUpgradeModel? = null

    /**
     * Uses FlexFormCache.defaultReqLoginVersion when appUpgradeModel is null or gives null.
     */
    open val reqLoginVersion: Long
        get() = appUpgradeModel?.reqLoginVersion ?: FlexFormCache.defaultReqLoginVersion

    override fun toString(): String {
        return "FireBaseConfigModel(serverStatusModel=$serverStatusModel, appUpgradeModel=$appUpgradeModel)"
    }


}
