/*
 * Notification channel settings that go straight to NotificationChannelConfig. It also maps four
 * known sound file names to raw resource ids and returns 0 for any other or null name.
 */
package app.notification2;

import app.notification.NotificationChannelConfig;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarynotifications.LibraryNotificationConstants;
import za.co.elrebex.triplogbookandroid.R;

public final class DraraRexSoundChannel extends NotificationChannelConfig {
    public DraraRexSoundChannel(
            String channelId,
            String channelName,
            LibraryNotificationConstants.LibraryNotificationChannelImportance channelImportance,
            boolean enableVibration,
            String description,
            String soundName,
            LibraryNotificationConstants.LibraryNotificationChannelVisibleOnLockScreen lockScreenVisibility,
            boolean showBadge
    ) {
        super(
                channelId,
                channelName,
                channelImportance,
                enableVibration,
                description,
                soundName,
                lockScreenVisibility,
                showBadge
        );
        // This check runs only after the superclass constructor has already received
        // channelImportance, so a null value fails here after super has run.
        Intrinsics.checkNotNullParameter(channelImportance, "channelImportance");
    }

    @Override
    public Integer findResourceId(String fileName) {
        // 0 is the not-found value, so callers must treat 0, not null, as no resource.
        int resId = 0;
        if (fileName != null) {
            // Names must match exactly and case-sensitively, so
            // "TripLogNotificationSoundDefault.mp3" or a name without .mp3 falls through and
            // returns 0.
            switch (fileName) {
                case "triplognotificationsounddefault.mp3":
                    resId = R.raw.default_notification;
                    break;
                case "triplognotificationsoundautomaticloggingtripstart.mp3":
                    resId = R.raw.trip_started;
                    break;
                case "triplognotificationsoundautomaticloggingtripstop.mp3":
                    resId = R.raw.trip_logged;
                    break;
                case "triplognotificationsoundautomaticloggingvehicledetected.mp3":
                    resId = R.raw.vehicle_detected;
                    break;
            }
        }
        return resId;
    }
}
