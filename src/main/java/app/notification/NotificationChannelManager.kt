package app.notification

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build

/**
 * Registers the app's notification channel groups and channels with the system (API 26 and up;
 * older systems have no channels). Each channel joins the group whose id it carries in its
 * description; groups are created first so their channels can name them.
 */
class NotificationChannelManager(private val context: Context) {

    fun registerGroupsAndChannels(groups: List<StringPair>, channels: List<NotificationChannelConfig>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val groupIds = groups.map { it.first }
        groups.forEach { manager.createNotificationChannelGroup(NotificationChannelGroup(it.first, it.second)) }
        channels.forEach { config ->
            val channel = NotificationChannel(config.channelId, config.channelName, config.importanceValue)
            if (config.description in groupIds) channel.group = config.description
            channel.enableVibration(config.isVibrationEnabled)
            channel.setShowBadge(config.isShowBadge)
            channel.lockscreenVisibility = config.lockScreenVisibilityValue
            config.getSoundUri(context)?.let { sound ->
                channel.setSound(sound, AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build())
            }
            manager.createNotificationChannel(channel)
        }
    }
}
