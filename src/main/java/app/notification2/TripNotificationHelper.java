/*
 * Builds and posts the app's trip-logging notifications on Android and handles the prompt for the
 * notification permission. Each public show method fixes a title, a description, a deep-link
 * PendingIntent into ActivitySplashScreen, a channel, a tag, an id and a sound file. It then
 * passes them to showNotification, which packs them into a map with NotificationDataBuilder and
 * hands a GeneralNotificationChannel to the shared NotificationSender. The auto-started and
 * auto-logged trip notifications share id 1010, and the logged one adds Confirm and Delete
 * broadcast actions aimed at NotificationActionsBroadcastReceiver. The static Companion holds
 * permission checks that need only a Context and no instance state.
 */
package app.notification2;

import androidx.core.app.NotificationCompat;

import app.device.DeviceHelper;
import notification.NotificationDataBuilder;
import notification.NotificationSender;
import app.alerts.AlertConfigHolder;
import kotlin.collections.CollectionsKt;
import app.resources.AndroidUiHelper;
import nav.deeplink.DeepLinkHelper;
import permissions.PermissionHelper;
import permissions.PermissionStatus;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper;
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType;
import za.co.brivevo.librarynotifications.LibraryNotificationConstants;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.background.NotificationActionsBroadcastReceiver;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper;
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils;
import za.co.elrebex.triplogbookandroid.views.ActivitySplashScreen;
import za.co.elrebex.triplogbookandroid.views.TripLogsArgs;

public final class TripNotificationHelper {

    /**
     * Kept as passed in; every PendingIntent and Intent below is built from its application
     * context instead.
     */
    public final Context context;
    /**
     * Created once in the constructor and shared by every show and cancel call, so all
     * notifications from one helper go through the same sender.
     */
    public final NotificationSender notifier;

    public TripNotificationHelper(Context context) {
        this.context = context;
        this.notifier = new NotificationSender(context);
    }

    /**
     * Delegates to cancelTripNotifications, so it removes only the id 1010 trip notifications and
     * leaves backup, long-running and mock-location ones posted.
     */
    public final void clear() {
        cancelTripNotifications();
    }

    private static final String CHANNEL_ID_AUTO_LOGGING_START = "channelIdAutoLoggingStart";
    private static final String CHANNEL_ID_AUTO_LOGGING_STOP = "channelIdAutoLoggingStop";
    private static final String CHANNEL_ID_AUTO_LOGGING_DEFAULT = "channelIdAutoLogging";
    /**
     * Despite its name, this channel is also used by the transition, long-running-trip and
     * mock-location notifications, not only the backup reminder.
     */
    private static final String CHANNEL_ID_BACKUPS = "channelIdGeneral";


    /**
     * Single shared instance so callers can run the permission helpers without building a
     * TripNotificationHelper or its NotificationSender.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns true whenever the NotificationPost status from PermissionHelper is not granted,
         * whatever its blocked state.
         */
        public final boolean isPermissionMissing(Context context) {
            PermissionHelper permissionHelper = PermissionHelper.instance;
            return !permissionHelper.getStatus(LibraryGeneralHelperPermissionType.NotificationPost, context.getApplicationContext()).getGranted();
        }

        /**
         * True only when the status is neither granted nor blocked; a granted status, or a blocked
         * one, gives false.
         */
        public final boolean isPermissionPermanentlyDenied(Context context) {
            PermissionHelper permissionHelper = PermissionHelper.instance;
            PermissionStatus permissionStatus = permissionHelper.getStatus(LibraryGeneralHelperPermissionType.NotificationPost, context.getApplicationContext());
            return !permissionStatus.getGranted() && !permissionStatus.getBlocked();
        }

        /**
         * When isPermissionPermanentlyDenied is true, the callback is handed to the dialog as its
         * CONTINUE action and is not invoked here. Otherwise it runs at once, and a null callback
         * means nothing happens.
         */
        public final void showPermissionRationale(Context context, Fragment fragment, String reasonWhy, Function0 callback) {
            if (isPermissionPermanentlyDenied(context)) {
                LibraryDialogsAlertCustom01Helper dialogsHelper = LibraryDialogsAlertCustom01Helper.INSTANCE;
                String title = "Trip Logbook Notifications";
                ProjectUtils projectUtils = ProjectUtils.instance;
                // The listed phrases are passed with reasonWhy to buildAttributedText, so they
                // must match text inside reasonWhy if they are to be picked out in the dialog
                // body.
                dialogsHelper.showOneActionScrollSpannableFragmentDialog(title, projectUtils.buildAttributedText(context, AlertConfigHolder.INSTANCE.getDefaultConfig(), reasonWhy, CollectionsKt.listOf(new String[]{"trip is started and logged automatically", "closing odometer reading", "Android Watch", "remind you to back up your data"}), 18), fragment, true, ProjectGeneralHelper.instance.getDrawable(context, R.drawable.ic_alert_notifications), "CONTINUE", callback, false, za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertDialogCustomWindowPosition.Default, false, false, 25, false, 5);
                return;
            }
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    /**
     * Every notification in this class ends up here. Actions may be null when a notification has
     * no buttons, and the large icon is inflated from a layout into a fresh bitmap on each call.
     */
    public final void showNotification(String title, String description, Date dateTime, LibraryNotificationConstants.LibraryNotificationPriority priority, LibraryNotificationConstants.LibraryNotificationNotificationIdType notificationIdType, int notificationId, String channelName, String tag, String channelId, boolean isOngoing, PendingIntent pendingIntent, ArrayList actions, String audioFileName) {
        Map eventData = new NotificationDataBuilder()
                .notificationId(notificationId)
                .title(title)
                .description(description)
                .priority(priority)
                .channelId(channelId)
                .channelName(channelName)
                .dateTime(dateTime)
                .tag(tag)
                .soundFileName(audioFileName)
                .build();
        // The third constructor argument is always null from this method; only the data map, id
        // type and tap intent vary.
        GeneralNotificationChannel generalNotification = new GeneralNotificationChannel(eventData, notificationIdType, null, pendingIntent);
        this.notifier.notify(generalNotification, R.drawable.ic_notification_small, R.color.colorTextDark, AndroidUiHelper.instance.inflateLayoutToBitmap(this.context, R.layout.notification_large_icon), isOngoing, actions, true);
    }

    /**
     * Shares id 81638, tag "backups" and channel with showBackupReminder, so the two use the same
     * notification slot.
     */
    public final void showTransitionNotification(String theTransition) {
        DeepLinkHelper deepLinkHelper = DeepLinkHelper.instance;
        PendingIntent pendingIntent = deepLinkHelper.createDeepLinkPendingIntent(this.context.getApplicationContext(), Uri.parse("https://www.app-links.example/trips"), R.id.elreBexHome, null, ActivitySplashScreen.class, 1654);
        // Locale.ROOT keeps the uppercasing independent of the device language, so "still" always
        // becomes "STILL".
        String upperCase = theTransition.toUpperCase(Locale.ROOT);
        Date dateTime = DeviceHelper.instance.utcDateFromMillis(DeviceHelper.instance.utcNowMillis());
        showNotification(upperCase, "Activity Transition", dateTime, LibraryNotificationConstants.LibraryNotificationPriority.High, LibraryNotificationConstants.LibraryNotificationNotificationIdType.UseReplaceNotificationId, 81638, "General Notification", "backups", CHANNEL_ID_BACKUPS, true, pendingIntent, null, "triplognotificationsounddefault.mp3");
    }

    public final void showAutoLoggingErrorNotification() {
        DeepLinkHelper deepLinkHelper = DeepLinkHelper.instance;
        PendingIntent pendingIntent = deepLinkHelper.createDeepLinkPendingIntent(this.context.getApplicationContext(), Uri.parse("https://www.app-links.example/autologgingerrors"), R.id.fragmentAutoLoggingErrors, null, ActivitySplashScreen.class, 1546);
        showNotification("Trip Logging Alert", "Tap for more information", DeviceHelper.instance.utcDateFromMillis(DeviceHelper.instance.utcNowMillis()), LibraryNotificationConstants.LibraryNotificationPriority.High, LibraryNotificationConstants.LibraryNotificationNotificationIdType.UseReplaceNotificationId, 1100, "Trip Triggers", "tripAutomaticallyErrorNoTIP", CHANNEL_ID_AUTO_LOGGING_DEFAULT, true, pendingIntent, null, "triplognotificationsounddefault.mp3");
    }

    /**
     * The description is built from whichever parts are known. An odometer of "12345" with an
     * address of "Main Rd" gives "Left 12345 in Main Rd". The address alone gives "In Main Rd",
     * and neither gives "Trip In Progress".
     */
    public final void showTripStartedNotification(boolean isStartLocationKnown, String startAddress, boolean isStartOdometerKnown, String startOdometer, boolean isDefaultTripData) {
        String description = "";

        if (isStartOdometerKnown && startOdometer != null) {
            description = ("Left " + startOdometer);
        }

        if (isStartLocationKnown && startAddress != null) {
            // The empty check decides capitalisation: "In" starts the text, while " in " joins it
            // onto an odometer part. A known but empty odometer string therefore counts as absent
            // here.
            if (description.equals("")) {
                description = "In " + startAddress;
            } else {
                description = description + " in " + startAddress;
            }
        }

        if (description.equals("")) {
            description = "Trip In Progress";
        }

        DeepLinkHelper deepLinkHelper = DeepLinkHelper.instance;

        PendingIntent pendingIntent = deepLinkHelper.createDeepLinkPendingIntent(this.context.getApplicationContext(), Uri.parse("https://www.app-links.example/trips"), R.id.elreBexHome, new TripLogsArgs(null, true, false, null, 0L).toBundle(), ActivitySplashScreen.class, 1654);

        // Default trip data uses the general default sound and channel, while automatic logging
        // uses the dedicated start sound and channel; both still post under id 1010.
        String soundFileName = isDefaultTripData ? "triplognotificationsounddefault.mp3" : "triplognotificationsoundautomaticloggingtripstart.mp3";

        String channelId = isDefaultTripData ? CHANNEL_ID_AUTO_LOGGING_DEFAULT : CHANNEL_ID_AUTO_LOGGING_START;

        showNotification("Trip Started Automatically", description, DeviceHelper.instance.utcDateFromMillis(DeviceHelper.instance.utcNowMillis()), LibraryNotificationConstants.LibraryNotificationPriority.High, LibraryNotificationConstants.LibraryNotificationNotificationIdType.UseReplaceNotificationId, 1010, "Trip Triggers", "tripAutomaticallyStarted", channelId, true, pendingIntent, null, soundFileName);
    }

    /**
     * For example, a location "Depot", vehicle "Car A", type "Business" and reason "Meeting" give
     * "Odometer: X. At Depot in Car A\nType: Business.  Reason: Meeting". Without a location the
     * first line becomes "Odometer: X. In Car A".
     */
    public final void showTripLoggedNotification(String theTripId, String theVehicleName, String theVehicleId, double odometerReading, boolean isLocationKnown, String locationName, String details, long timestamp, String tripTypeDescription, String tripReason, boolean isDefaultTripData) {
        String message = ("Odometer: " + ProjectConstants.instance.formatOdometer(odometerReading)) + ". ";
        String inWord = "in";
        // A missing name is treated like an unknown location even when isLocationKnown is true, so
        // the "At" part is skipped and the vehicle clause becomes capitalised.
        if (!isLocationKnown || locationName == null) {
            inWord = "In";
        } else {
            message = message + "At " + locationName + " ";
        }
        String description = message + inWord + " " + theVehicleName + "\nType: " + tripTypeDescription + ".  Reason: " + tripReason;

        PendingIntent pendingIntent = DeepLinkHelper.instance.createDeepLinkPendingIntent(this.context.getApplicationContext(), Uri.parse("https://www.app-links.example/trips"), R.id.elreBexHome, new TripLogsArgs(theVehicleId, false, false, null, 0L).toBundle(), ActivitySplashScreen.class, 1654);

        String soundFileName = isDefaultTripData ? "triplognotificationsounddefault.mp3" : "triplognotificationsoundautomaticloggingtripstop.mp3";

        String channelId = isDefaultTripData ? CHANNEL_ID_AUTO_LOGGING_DEFAULT : CHANNEL_ID_AUTO_LOGGING_STOP;
        // Uses the same id 1010 as the trip-started notification. The Confirm and Delete actions
        // receive 1010 and "Trip Triggers" so the receiver knows which notification to cancel
        // after acting.
        showNotification("Trip Logged Automatically", description, DeviceHelper.instance.utcDateFromMillis(DeviceHelper.instance.utcNowMillis()), LibraryNotificationConstants.LibraryNotificationPriority.High, LibraryNotificationConstants.LibraryNotificationNotificationIdType.UseReplaceNotificationId, 1010, "Trip Triggers", "tripAutomaticallyLogged", channelId, true, pendingIntent, CollectionsKt.arrayListOf(new NotificationCompat.Action[]{buildConfirmAction(theTripId, 1010, "Trip Triggers"), buildDeleteAction(theTripId, 1010, "Trip Triggers")}), soundFileName);
    }

    public final void showBackupReminder() {
        DeepLinkHelper deepLinkHelper = DeepLinkHelper.instance;
        PendingIntent pendingIntent = deepLinkHelper.createDeepLinkPendingIntent(this.context.getApplicationContext(), Uri.parse("https://www.app-links.example/backups"), R.id.navFragmentBackups, null, ActivitySplashScreen.class, 1253);
        // Id 81638 and tag "backups" are the same values showTransitionNotification uses.
        showNotification("It's time to back up your data.", "Do you want to back up your data now?", DeviceHelper.instance.utcDateFromMillis(DeviceHelper.instance.utcNowMillis()), LibraryNotificationConstants.LibraryNotificationPriority.High, LibraryNotificationConstants.LibraryNotificationNotificationIdType.UseReplaceNotificationId, 81638, "General Notification", "backups", CHANNEL_ID_BACKUPS, true, pendingIntent, null, "triplognotificationsounddefault.mp3");
    }

    public final void showLongRunningTripNotification(String notificationDurationString) {
        DeepLinkHelper deepLinkHelper = DeepLinkHelper.instance;
        PendingIntent pendingIntent = deepLinkHelper.createDeepLinkPendingIntent(this.context.getApplicationContext(), Uri.parse("https://www.app-links.example/trips"), R.id.elreBexHome, null, ActivitySplashScreen.class, 1654);
        // The duration text is joined with no separator, so the caller must end it with its own
        // punctuation and space. For example, "Running for 9h. " becomes "Running for 9h. Tap for
        // Info.".
        String description = notificationDurationString + "Tap for Info.";
        showNotification("Long Running Trip Detected!", description, DeviceHelper.instance.utcDateFromMillis(DeviceHelper.instance.utcNowMillis()), LibraryNotificationConstants.LibraryNotificationPriority.High, LibraryNotificationConstants.LibraryNotificationNotificationIdType.UseReplaceNotificationId, 4531, "General Notification", "longRunningTrip", CHANNEL_ID_BACKUPS, true, pendingIntent, null, "triplognotificationsounddefault.mp3");
    }

    public final void showMockLocationNotification(String startedBy) {
        DeepLinkHelper deepLinkHelper = DeepLinkHelper.instance;

        PendingIntent pendingIntent = deepLinkHelper.createDeepLinkPendingIntent(this.context.getApplicationContext(), Uri.parse("https://www.app-links.example/trips"), R.id.elreBexHome, new TripLogsArgs(null, false, false, null, 0L).toBundle(), ActivitySplashScreen.class, 1654);

        // The caller's startedBy string becomes the whole description.
        showNotification("MOCKING LOCATION", startedBy, DeviceHelper.instance.utcDateFromMillis(DeviceHelper.instance.utcNowMillis()), LibraryNotificationConstants.LibraryNotificationPriority.High, LibraryNotificationConstants.LibraryNotificationNotificationIdType.UseReplaceNotificationId, 1500, "General Notification", "generalMessage", CHANNEL_ID_BACKUPS, true, pendingIntent, null, "triplognotificationsounddefault.mp3");
    }

    /**
     * The bundle tells the receiver the action type, the trip it concerns, and the id and tag to
     * cancel once it is done.
     */
    public final NotificationCompat.Action buildConfirmAction(String tripId, int notificationId, String notificationTag) {
        Bundle bundle = new Bundle();
        bundle.putString("notificationKeyType", "notificationValueConfirm");
        bundle.putString("notificationKeyTripId", tripId);
        bundle.putInt("notificationKeyNotificationIdToCancelWhenDone", notificationId);
        bundle.putString("notificationKeyNotificationTagToCancelWhenDone", notificationTag);
        Intent intent = new Intent(this.context.getApplicationContext(), NotificationActionsBroadcastReceiver.class);
        intent.putExtras(bundle);
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        PendingIntent broadcast = PendingIntent.getBroadcast(this.context.getApplicationContext(), notificationId, intent, 201326592);
        NotificationCompat.Action actionBuild = new NotificationCompat.Action.Builder(R.drawable.ic_action_confirm, "Confirm", broadcast).build();
        return actionBuild;
    }

    /**
     * This matches buildConfirmAction except for the type value, the icon, the label and the
     * request code.
     */
    public final NotificationCompat.Action buildDeleteAction(String tripId, int notificationId, String notificationTag) {
        Bundle bundle = new Bundle();
        bundle.putString("notificationKeyType", "notificationValueDelete");
        bundle.putString("notificationKeyTripId", tripId);
        bundle.putInt("notificationKeyNotificationIdToCancelWhenDone", notificationId);
        bundle.putString("notificationKeyNotificationTagToCancelWhenDone", notificationTag);
        Intent intent = new Intent(this.context.getApplicationContext(), NotificationActionsBroadcastReceiver.class);
        intent.putExtras(bundle);
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        PendingIntent broadcast = PendingIntent.getBroadcast(this.context.getApplicationContext(), 0, intent, 201326592);
        NotificationCompat.Action actionBuild = new NotificationCompat.Action.Builder(R.drawable.ic_fab_delete_trip, "Delete", broadcast).build();
        return actionBuild;
    }

    /**
     * Cancels id 1010 both without a tag and with the tag "Trip Triggers", covering the started
     * and logged notifications that share that id.
     */
    public final void cancelTripNotifications() {
        this.notifier.cancel(1010);
        this.notifier.cancel(1010, "Trip Triggers");
    }

}
