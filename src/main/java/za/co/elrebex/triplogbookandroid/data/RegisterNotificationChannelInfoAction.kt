/*
 * Defines the app's notification groups and sound channels, then hands both lists in one call to
 * NotificationChannelManager for registration. Two groups are built first, then seven channels.
 * Each channel refers to one of the groups by its id string, so a group id in a channel must match
 * one in the groups list exactly.
 */
package za.co.elrebex.triplogbookandroid.data

import android.content.Context
import app.notification.NotificationChannelManager
import app.notification.StringPair
import app.notification2.DraraRexSoundChannel
import kotlinx.coroutines.CoroutineScope
import za.co.brivevo.librarynotifications.LibraryNotificationConstants.LibraryNotificationChannelImportance
import za.co.brivevo.librarynotifications.LibraryNotificationConstants.LibraryNotificationChannelVisibleOnLockScreen

class RegisterNotificationChannelInfoAction(val context: Context) {

    suspend operator fun invoke(scope: CoroutineScope){
        val groups = ArrayList<StringPair>()

        groups.add(StringPair("groupIdTripLogging", "Trip Logging"))
        groups.add(StringPair("groupIdGeneral", "General"))

        // Positional arguments per channel are id, display name, importance, a false flag, group
        // id, sound file name, lock-screen visibility, and a final flag that is true for every
        // channel except the services one.
        val channels = ArrayList<DraraRexSoundChannel>()

        channels.add(DraraRexSoundChannel("channelIdAutoLogging", "Automatic Logging - General", LibraryNotificationChannelImportance.High, false, "groupIdTripLogging", "triplognotificationsounddefault.mp3", LibraryNotificationChannelVisibleOnLockScreen.Private,true))
        channels.add(DraraRexSoundChannel("channelIdAutoLoggingVehicleDetected", "Automatic Logging - Detected Vehicle", LibraryNotificationChannelImportance.High, false, "groupIdTripLogging", "triplognotificationsoundautomaticloggingvehicledetected.mp3", LibraryNotificationChannelVisibleOnLockScreen.Private,true))
        channels.add(DraraRexSoundChannel("channelIdAutoLoggingStart", "Automatic Logging - Trip Started", LibraryNotificationChannelImportance.High, false, "groupIdTripLogging", "triplognotificationsoundautomaticloggingtripstart.mp3", LibraryNotificationChannelVisibleOnLockScreen.Private,true))
        channels.add(DraraRexSoundChannel("channelIdAutoLoggingStop", "Automatic Logging - Trip Logged", LibraryNotificationChannelImportance.High, false, "groupIdTripLogging", "triplognotificationsoundautomaticloggingtripstop.mp3", LibraryNotificationChannelVisibleOnLockScreen.Private,true))
        // The services channel is the only one at Low importance and the only one whose final flag
        // is false.
        channels.add(DraraRexSoundChannel("channelIdForegroundService", "Services", LibraryNotificationChannelImportance.Low, false, "groupIdGeneral", "triplognotificationsounddefault.mp3", LibraryNotificationChannelVisibleOnLockScreen.Private,false))
        channels.add(DraraRexSoundChannel("channelIdGeneral", "General", LibraryNotificationChannelImportance.High, false, "groupIdGeneral", "triplognotificationsounddefault.mp3", LibraryNotificationChannelVisibleOnLockScreen.Private,true))
        // Semi-automatic logging is the only channel at Max importance.
        channels.add(DraraRexSoundChannel("channelIdSemiAutoLogging", "Semi-Automatic Logging", LibraryNotificationChannelImportance.Max, false, "groupIdTripLogging", "triplognotificationsounddefault.mp3", LibraryNotificationChannelVisibleOnLockScreen.Private,true))

        // Built from the application context rather than the context passed in, so the manager
        // gets the application-wide context.
        val notificationChannelManager = NotificationChannelManager(context.applicationContext)

        notificationChannelManager.registerGroupsAndChannels(groups,channels)

    }

}
