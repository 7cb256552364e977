package notification

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notification.NotificationPayload

/**
 * Posts the app's notifications built from a payload, and cancels them. Nothing is posted without
 * the notification permission.
 */
class NotificationSender(context: Context) {
    private val context: Context = context.applicationContext
    private val manager = NotificationManagerCompat.from(this.context)

    /**
     * Posts the payload under its notification id. The notification is tagged with the name the
     * payload gives as its channel name ("Trip Triggers" for trips), the tag that its Confirm and
     * Delete actions and cancelTripNotifications cancel it by; the payload's own tag groups it.
     */
    fun notify(payload: NotificationPayload, smallIconResId: Int, colorResId: Int, largeIcon: Bitmap?, isOngoing: Boolean, actions: List<NotificationCompat.Action>?, autoCancel: Boolean) {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return
        @Suppress("UNCHECKED_CAST") val data = payload.data as Map<String, String>?
        payload.refreshSoundUri(context, true)
        val builder = NotificationCompat.Builder(context, payload.channelId)
            .setSmallIcon(smallIconResId)
            .setColor(ContextCompat.getColor(context, colorResId))
            .setLargeIcon(largeIcon)
            .setContentTitle(payload.formattedTitle)
            .setContentText(payload.detailText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(payload.detailText))
            .setPriority(payload.priorityValue)
            .setOngoing(isOngoing)
            .setAutoCancel(autoCancel)
            .setGroup(data?.get("notificationTag"))
            .setSound(payload.soundUri)
        val contentIntent = payload.pendingIntent ?: payload.intent?.let {
            PendingIntent.getActivity(context, payload.notificationId, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        contentIntent?.let { builder.setContentIntent(it) }
        actions?.forEach { builder.addAction(it) }
        manager.notify(data?.get("notificationChannelName"), payload.notificationId, builder.build())
    }

    fun cancel(notificationId: Int) = manager.cancel(notificationId)

    fun cancel(notificationId: Int, tag: String?) = manager.cancel(tag, notificationId)
}
