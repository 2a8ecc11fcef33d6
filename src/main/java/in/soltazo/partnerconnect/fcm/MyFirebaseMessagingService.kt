/*
 * Receives Firebase Cloud Messaging pushes and shows their data payload as a notification that
 * opens the dashboard. onMessageReceived hands a non-empty data map to showNotification.
 * showNotification checks that settings and user data exist, copies every data entry onto the
 * dashboard intent and passes the title, the body and the optional "imgs" value to
 * NotificationHelper. Exceptions from these steps are caught, so a bad payload produces no
 * notification rather than a crash.
 */
package `in`.soltazo.partnerconnect.fcm

import android.content.Intent

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity

import app.util2.NotificationHelper

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.notification != null) {
            remoteMessage.notification.toString()
            remoteMessage.notification
            remoteMessage.notification
        }
        if (!remoteMessage.data.isEmpty()) {
            remoteMessage.data.toString()
            try {
                val data: MutableMap<String, String> = remoteMessage.data
                showNotification(data)
            } catch (e: Exception) {
                e.message
            }
        }
    }

    override fun onNewToken(token: String) {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { }
    }

    fun showNotification(data: MutableMap<String, String>?) {
        try {
            val setting = MyApplication.getSettings()
            // No notification is shown unless app settings and stored user data are both present.
            if (setting == null || setting.getUserData() == null) {
                return
            }
            var notificationTitle = ""
            var notificationBody = ""
            // A missing title or body key leaves the empty string.
            if (data!!.get("title") != null) notificationTitle = data["title"].toString()
            if (data["body"] != null) notificationBody = data["body"].toString()
            val intent = Intent(applicationContext, DashboardActivity::class.java)
            // NEW_TASK is needed to start an activity from a service, and CLEAR_TASK replaces any
            // existing task with the dashboard.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            for (key in data.keys) {
                intent.putExtra(key, data[key])
            }
            val notificationHelper = NotificationHelper(this)
            // The image argument is the "imgs" data value when that key was in the payload, and
            // null otherwise.
            if (intent.hasExtra("imgs")) {
                notificationHelper.showNotification(
                    notificationTitle,
                    notificationBody,
                    intent,
                    intent.getStringExtra("imgs")
                )
            } else {
                notificationHelper.showNotification(
                    notificationTitle,
                    notificationBody,
                    intent,
                    null
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val zeroValue = 0
    }
}
