/*
 * Notification payload for the general channel that stores its constructor arguments in
 * NotificationPayload and reports the channel id "channelIdGeneral". It maps sound file names to
 * raw resources and works with a sound timestamp through RepositoryNotifications. ensureChannel
 * calls insertNotificationSoundLastPlayedNow, and getLastShownTime returns
 * getNotificationSoundLastPlayed, so the two methods share whatever the repository keeps for that
 * value. Each call gets the project database from the application context and builds a new
 * repository.
 */
package app.notification2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import app.notification.NotificationPayload;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarynotifications.LibraryNotificationConstants;
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase;
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryNotifications;
import za.co.elrebex.triplogbookandroid.R;

public final class GeneralNotificationChannel extends NotificationPayload {
    public GeneralNotificationChannel(
            Map payloadMap,
            LibraryNotificationConstants.LibraryNotificationNotificationIdType notificationIdType,
            Intent targetIntentWhenTappedOnNotification,
            PendingIntent backupPendingIntentForTargetIntentWhenTappedOnNotification
    ) {
        super(payloadMap, notificationIdType, targetIntentWhenTappedOnNotification, backupPendingIntentForTargetIntentWhenTappedOnNotification);
        // The check on notificationIdType runs only after the superclass constructor has already
        // been given it.
        Intrinsics.checkNotNullParameter(notificationIdType, "notificationIdType");
    }

    @Override
    public long getLastShownTime(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Both getDatabase and the repository are given the application context, whatever Context
        // the caller passes in.
        ProjectDatabase.Companion companion = ProjectDatabase.Companion;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        var database = companion.getDatabase(applicationContext);

        Context applicationContext2 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
        var repositoryNotifications = new RepositoryNotifications(database, applicationContext2);

        // Returns the repository's value unchanged; a new repository is built on every call, so
        // nothing is cached here.
        return repositoryNotifications.getNotificationSoundLastPlayed();
    }

    @Override
    public String getDefaultChannelId() {
        // A constant id, so every instance reports the same channel.
        return "channelIdGeneral";
    }

    @Override
    public Integer findResourceId(String fileName) {
        // This starts as null, so a null or unmatched name returns null. DraraRexSoundChannel
        // returns 0 instead.
        Integer resourceId = null;
        if (fileName != null) {
            // The same four names map to the same values as in DraraRexSoundChannel, so a change to
            // one list needs the same change in the other.
            switch (fileName) {
                case "triplognotificationsounddefault.mp3":
                    resourceId = R.raw.default_notification;
                    break;
                case "triplognotificationsoundautomaticloggingtripstart.mp3":
                    resourceId = R.raw.trip_started;
                    break;
                case "triplognotificationsoundautomaticloggingtripstop.mp3":
                    resourceId = R.raw.trip_logged;
                    break;
                case "triplognotificationsoundautomaticloggingvehicledetected.mp3":
                    resourceId = R.raw.vehicle_detected;
                    break;
            }
        }
        return resourceId;
    }

    @Override
    public void ensureChannel(Context callingContext) {
        Intrinsics.checkNotNullParameter(callingContext, "callingContext");

        ProjectDatabase.Companion companion = ProjectDatabase.Companion;
        Context applicationContext = callingContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        var database = companion.getDatabase(applicationContext);

        Context applicationContext2 = callingContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
        var repositoryNotifications = new RepositoryNotifications(database, applicationContext2);

        repositoryNotifications.insertNotificationSoundLastPlayedNow();
    }
}
