/*
 * Holds the server_status node from the Firebase Realtime Database: the restrict_access flag and
 * the restrict_msg text, both writable and overridable by subclasses.
 */
package `in`.soltazo.partnerconnect.models.firebase

import com.google.firebase.database.PropertyName as PropertyKey

open class ServerStatusModel {

    @get:PropertyKey("restrict_access")
    @set:PropertyKey("restrict_access")
    open var isRestrictAccess = false

    @get:PropertyKey("restrict_msg")
    @set:PropertyKey("restrict_msg")
    open var message: String? = null

    override fun toString(): String {
        return "ServerStatusModel(isRestrictAccess=$isRestrictAccess, message=$message)"
    }

}
