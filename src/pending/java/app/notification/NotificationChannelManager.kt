package app.notification

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build

/**
 * Registers the app's notification channel groups and channels with the system. A channel's
 * description names the group it belongs to. Channels exist only from API 26; below that this
 * does nothing.
 */
class NotificationChannelManager(private val context: Context) {

    fun registerGroupsAndChannels(groups: List<StringPair>, channels: List<NotificationChannelConfig>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Groups first, so the channels below can join them.
        for (group in groups) {
            manager.createNotificationChannelGroup(NotificationChannelGroup(group.first, group.second))
        }
        val groupIds = groups.map { it.first }.toSet()
        for (config in channels) {
            val channel = NotificationChannel(config.channelId, config.channelName, config.importanceValue)
            channel.enableVibration(config.isVibrationEnabled)
            channel.setShowBadge(config.isShowBadge)
            channel.lockscreenVisibility = config.lockScreenVisibilityValue
            if (config.description in groupIds) {
                channel.group = config.description
            }
            config.getSoundUri(context)?.let { sound ->
                channel.setSound(sound, AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build())
            }
            manager.createNotificationChannel(channel)
        }
    }
}
