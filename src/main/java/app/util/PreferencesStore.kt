/*
 * Wraps SharedPreferences that hold the auth token, the logged-in partner profile and two client
 * settings objects, each stored as Gson JSON under its own key. The read properties decode fresh
 * from preferences on every access. saveLogin also ties notification topics to login state: a
 * non-null profile subscribes to its topics, while null unsubscribes from the topics of the
 * profile still stored before it is overwritten.
 */
package app.util

import android.content.SharedPreferences
import app.util3.AppUtils
import app.notification.NotificationTopics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import `in`.soltazo.partnerconnect.rest.response.ClientAppSettingsData
import `in`.soltazo.partnerconnect.rest.response.ClientSettingsData
import `in`.soltazo.partnerconnect.rest.response.PartnerProfileData

class PreferencesStore(
    val prefs: SharedPreferences
) {

    /** The same SharedPreferences, under the name some callers use. */
    val mSharedPreferences: SharedPreferences
        get() = prefs

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getUserData() method, since
     * both would otherwise be named getUserData.
     */
    val userData: PartnerProfileData?
        @JvmName("userDataValue") get() = getUserData()

    val clientSettings: ClientSettingsData?
        @JvmName("clientSettingsValue") get() = getClientSettings()

    val clientAppSettings: ClientAppSettingsData?
        @JvmName("clientAppSettingsValue") get() = getClientAppSettings()

    /**
     * A missing key gives "" instead of null, and Gson decodes an empty string to null, so the
     * JSON getters return null when nothing is stored.
     */
    fun getString(key: String): String? {
        return prefs.getString(key, "")
    }

    /**
     * apply writes to disk in the background, but the new value can be read back at once.
     */
    fun putString(key: String, value: String) {
        with(prefs.edit()) {
            putString(key, value)
            apply()
        }
    }

    /**
     * A null profile means logout. The topic work runs before anything is overwritten, because the
     * logout branch reads the stored profile to know which topics to leave.
     */
    fun saveLogin(data: PartnerProfileData?) {
        if (data != null) {
            if (AppUtils.isNotEmpty(data.clientUUID)) {
                // Example: clientUUID "abc" with partnerTypeID 3 gives the topics
                // "abc_3_notifications" and "abc_notifications".
                val topic = String.format(
                    "%s_%s_notifications", data.clientUUID,
                    data.partnerTypeID
                )
                NotificationTopics.subscribe(topic)
                val topic2 =
                    String.format("%s_notifications", data.clientUUID)
                NotificationTopics.subscribe(topic2)
            }
            val topic3 =
                "pc_noti_updates"
            FirebaseMessaging.getInstance().subscribeToTopic(topic3).addOnCompleteListener { }
        } else {
            val userData = getUserData()
            if (userData != null) {
                if (AppUtils.isNotEmpty(userData.clientUUID)) {
                    val topic: String = String.format(
                        "%s_%s_notifications", userData.clientUUID,
                        userData.partnerTypeID
                    )
                    NotificationTopics.unsubscribe(topic)
                    val topic2: String =
                        String.format("%s_notifications", userData.clientUUID)
                    NotificationTopics.unsubscribe(topic2)
                }
                val topic3: String =
                    "pc_noti_updates"
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic3).addOnCompleteListener { }
            }
        }
        // Gson encodes a null profile as the string "null", which getUserData later decodes back
        // to null.
        val data_str = Gson().toJson(data)
        // On logout the token is stored as an empty string.
        putString("auth_token", data?.accessToken ?: "")
        with(prefs.edit()) {
            putInt("last_login_version", 210020205)
            apply()
        }
        putString("user_data", data_str)
    }


    fun getUserData(): PartnerProfileData? {
        val str = getString("user_data")
        return Gson().fromJson(str, PartnerProfileData::class.java)
    }

    fun saveUserData(data: PartnerProfileData) {
        putString("user_data", Gson().toJson(data))
    }

    fun saveClientAppSettings(data: ClientAppSettingsData?) {
        putString("client_app_settings", Gson().toJson(data))
    }

    fun getClientAppSettings(): ClientAppSettingsData? {
        return Gson().fromJson(getString("client_app_settings"), ClientAppSettingsData::class.java)
    }

    fun saveClientSettings(data: ClientSettingsData?) {
        putString("client_settings", Gson().toJson(data))
    }

    fun getClientSettings(): ClientSettingsData? {
        return Gson().fromJson(getString("client_settings"), ClientSettingsData::class.java)
    }

}
