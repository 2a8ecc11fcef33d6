/*
 * Builds and posts a high-priority notification on the app_updates channel that opens the given
 * intent when tapped. When an image link is given, showNotification downloads the image on the
 * calling thread and, if it decodes, posts a big-picture notification. Otherwise it falls back to
 * showNotificationWithoutImage with the same builder, pending intent and sound. Both paths post
 * under id 1, so each new notification replaces the previous one.
 */
package app.util2

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import `in`.soltazo.partnerconnect.eaglecoats.R
import java.io.InputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class NotificationHelper(private val context: Context) {

    fun showNotification(title: String?, body: String?, intent: Intent, image: String?) {
        // A null or empty body means no notification at all, even when there is a title or an
        // image.
        if (TextUtils.isEmpty(body))
            return
        // Replaces any flags the caller set on the intent.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

        // FLAG_IMMUTABLE exists only from API 23, so older versions get 0 and a mutable pending
        // intent.
        val FLAG_IMMUTABLE = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        // With request code 0 and FLAG_UPDATE_CURRENT, a call whose intent matches an earlier one
        // reuses that pending intent and overwrites its extras.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)

        val pBuilder = NotificationCompat.Builder(context, "app_updates")
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (!TextUtils.isEmpty(image)) {
            var input: InputStream? = null
            var bitmap: Bitmap? = null
            var url: URL? = null
            var connection: HttpsURLConnection? = null
            try {
                url = URL(image)
                // The cast accepts only https links. An http link throws a ClassCastException
                // here, which is caught, and the text-only notification is posted instead.
                connection = url.openConnection() as HttpsURLConnection
                connection.doInput = true
                connection.connect()
                input = connection.inputStream
                // decodeStream returns null for data it cannot decode, which also sends the call
                // to the text-only path.
                bitmap = BitmapFactory.decodeStream(input)
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // Errors on close are ignored so that disconnect still runs.
                try { input?.close() } catch (ex: Exception) { }
                connection?.disconnect()
            }
            if (bitmap != null) {
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                bigPictureStyle.setBigContentTitle(title)
                // Html.fromHtml turns the body's markup into plain text for the summary line,
                // while setContentText below gets the raw body.
                bigPictureStyle.setSummaryText(Html.fromHtml(body).toString())
                bigPictureStyle.bigPicture(bitmap)
                pBuilder.setSmallIcon(R.drawable.ic_supervisor_account)
                pBuilder.setTicker(title)
                pBuilder.setContentTitle(title)
                pBuilder.setContentIntent(pendingIntent)
                pBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                pBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                pBuilder.setAutoCancel(true)
                // Set Vibrate, Sound and Light
                pBuilder.setDefaults(Notification.DEFAULT_ALL)
                pBuilder.setSound(defaultSoundUri)
                pBuilder.setColor(context.resources.getColor(R.color.primaryColor))
                pBuilder.setStyle(bigPictureStyle)
                pBuilder.setWhen(System.currentTimeMillis())
                pBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                pBuilder.setContentText(body)
                val nManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                nManager.notify(1, pBuilder.build())
                return
            }
        }
        // Reached when the image link is empty, the download fails or the bitmap is null.
        showNotificationWithoutImage(pBuilder, title, body, pendingIntent, defaultSoundUri)
    }

    fun showNotificationWithoutImage(
        mBuilder: NotificationCompat.Builder,
        title: String?,
        description: String?,
        pendingIntent: PendingIntent,
        defaultSoundUri: Uri
    ) {
        val bigTextStyle = NotificationCompat.BigTextStyle()
        // The expanded view shows the whole description; the collapsed view shows the content
        // text.
        bigTextStyle.bigText(description)
        mBuilder.setSmallIcon(R.drawable.ic_supervisor_account)
        mBuilder.setTicker(title)
        mBuilder.setContentTitle(title)
        mBuilder.setContentText(description)
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        mBuilder.setAutoCancel(true)
        // Set Vibrate, Sound and Light
        mBuilder.setDefaults(Notification.DEFAULT_ALL)
        // Set pending intent
        mBuilder.setContentIntent(pendingIntent)
        // Set the sound
        mBuilder.setSound(defaultSoundUri)
        mBuilder.setColor(context.resources.getColor(R.color.primaryColor))
        mBuilder.setWhen(System.currentTimeMillis())
        mBuilder.setStyle(bigTextStyle)
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
        val nManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nManager.notify(1, mBuilder.build())
    }
}
