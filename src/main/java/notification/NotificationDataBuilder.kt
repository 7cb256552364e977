package notification

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import za.co.brivevo.librarynotifications.LibraryNotificationConstants.LibraryNotificationPriority

/**
 * Builds the data map a notification payload reads: its id, texts, priority, channel, related
 * date, tag and sound, under the keys NotificationPayload looks them up by.
 */
class NotificationDataBuilder {
    private val data = HashMap<String, String>()

    fun notificationId(id: Int) = apply { data["notificationIdReplaceExisting"] = id.toString() }
    fun title(title: String?) = apply { title?.let { data["notificationTitleText"] = it } }
    fun description(description: String?) = apply { description?.let { data["notificationDetailText"] = it } }
    fun priority(priority: LibraryNotificationPriority) = apply { data["notificationPriority"] = priority.value }
    fun channelId(channelId: String?) = apply { channelId?.let { data["notificationChannelId"] = it } }
    fun channelName(channelName: String?) = apply { channelName?.let { data["notificationChannelName"] = it } }
    fun tag(tag: String?) = apply { tag?.let { data["notificationTag"] = it } }
    fun soundFileName(fileName: String?) = apply { fileName?.let { data["notificationSound"] = it } }

    /** The related date in UTC, in the form the payload parses. */
    fun dateTime(dateTime: Date?) = apply {
        dateTime?.let { data["notificationRelatedDateUTC"] = SimpleDateFormat("ddMMyyyyHHmmss", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it) }
    }

    fun build(): Map<String, String> = HashMap(data)
}
