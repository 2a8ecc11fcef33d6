package `in`.soltazo.partnerconnect.models.firebase

import com.google.firebase.database.PropertyName

open class ServerStatusModel {

    /**
     * Until set, access is unrestricted and message is null.
     */
    @get:PropertyName("restrict_access")
    @set:PropertyName("restrict_access")
    open var isRestrictAccess = false

    @get:PropertyName("restrict_msg")
    @set:PropertyName("restrict_msg")
    open var message: String? = null

    override fun toString(): String {
        return "ServerStatusModel(isRestrictAccess=$isRestrictAccess, message=$message)"
    }

}
