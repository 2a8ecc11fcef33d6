package app.notification

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Subscribes the device to FCM topics and back out again. The completion result is not awaited.
 */
object NotificationTopics {

    @JvmStatic
    fun subscribe(topic: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }

    @JvmStatic
    fun unsubscribe(topic: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
    }
}
