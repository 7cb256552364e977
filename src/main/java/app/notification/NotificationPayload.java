/*
 * Reads the fields of a notification from a string-keyed data map and derives what is needed to
 * post it: channel id, title, detail text, priority, notification id and sound. Subclasses supply
 * the last-shown time, default channel, sound resource lookup and channel creation.
 * refreshSoundUri must run before getSoundUri returns anything but null, and it leaves the sound
 * empty while the ten-second cooldown since the last shown notification holds. A null map or a
 * missing key falls back to a default or to null.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.device.DeviceHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired;
import za.co.brivevo.librarynotifications.LibraryNotificationConstants.LibraryNotificationNotificationIdType;
import za.co.brivevo.librarynotifications.LibraryNotificationConstants.LibraryNotificationPriority;

public abstract class NotificationPayload {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public final Intent intent;
    public final LibraryNotificationNotificationIdType notificationIdType;
    public final PendingIntent pendingIntent;
    public Map data;
    /**
     * Seconds since the epoch at construction, narrowed to int; it stays fixed, so every
     * getNotificationId call in unique mode returns the same id.
     */
    public int timestampId;
    /**
     * Null until refreshSoundUri runs, and set back to null while the cooldown holds.
     */
    public Uri soundUri;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Initializes the payload with provided dependencies.
     */
    public NotificationPayload(Map data, LibraryNotificationNotificationIdType notificationIdType, Intent intent, PendingIntent pendingIntent) {
        Intrinsics.checkNotNullParameter(notificationIdType, "notificationIdType");
        this.notificationIdType = notificationIdType;
        this.intent = intent;
        this.pendingIntent = pendingIntent;

        this.data = data;

        this.timestampId = (int) (System.currentTimeMillis() / 1000);
    }

    public final boolean isCooldownElapsed(Context theContext) {
        long last = getLastShownTime(theContext);
        // -1 from getLastShownTime means nothing was shown yet; otherwise at least 10000
        // milliseconds must have passed, e.g. last 1000 and now 9000 gives 8000, so the cooldown
        // still holds.
        return last == -1 || DeviceHelper.INSTANCE.utcNowMillis() - last >= 10000;
    }

    /**
     * Updates [soundUri], respecting the cooldown when requested.
     */
    public final void refreshSoundUri(Context theContext, boolean respectCooldown) {
        Intrinsics.checkNotNullParameter(theContext, "theContext");
        // The resource lookup runs even when the cooldown then discards its result.
        Integer resId = findResourceId(getSoundName());
        if (respectCooldown) {
            if (isCooldownElapsed(theContext)) {
                // ensureChannel is called before the URI is built on both paths that set a sound;
                // the silent path skips it.
                ensureChannel(theContext);
                this.soundUri = buildSoundUri(theContext, resId);
                return;
            }

            this.soundUri = null;
            return;
        }

        ensureChannel(theContext);
        this.soundUri = buildSoundUri(theContext, resId);
    }

    public final boolean isAddRelatedTimeToTitle() {
        Map<String, String> d = getData();

        String addRelatedTimeToTitleValue = d != null ? d.get("notificationAddRelatedTimeToTitleTextWithDash") : null;

        // Only the exact, case-sensitive string "true" enables the time suffix.
        if ((addRelatedTimeToTitleValue == null) || (!Intrinsics.areEqual(addRelatedTimeToTitleValue, "true"))) {
            return false;
        } else {
            return true;
        }
    }

    public final String getChannelId() {
        Map<String, String> d = getData();

        if (d != null) {
            String channelId = d.get("notificationChannelId");
            if (channelId != null) {
                return channelId;
            }
        }

        // Used when the map is null or has no notificationChannelId entry.
        return getDefaultChannelId();
    }

    public final String getDetailText() {
        Map<String, String> d = getData();

        return d != null ? d.get("notificationDetailText") : null;
    }

    public final Uri getSoundUri() {
        return this.soundUri;
    }

    public final String getGroupScreenBundle() {
        Map<String, String> d = getData();

        return d != null ? d.get("notificationGroupScreenBundle") : null;
    }

    public final int getNotificationId() {
        // Unique ids come from the construction timestamp; replace ids come from the data map, so
        // a later notification posted with the same id replaces the earlier one.
        switch (notificationIdType) {
            case UseUniqueNotificationId:
                return getTimestampId();
            case UseReplaceNotificationId:
                return getReplaceNotificationId();
        }
        throw new NoWhenBranchMatchedException();
    }

    public final int getReplaceNotificationId() {
        Map<String, String> d = getData();

        int replaceNotificationId = 0;

        String idStr = d != null ? d.get("notificationIdReplaceExisting") : null;

        if (idStr != null) {
            // Integer.parseInt throws NumberFormatException for a non-numeric or out-of-range
            // value, and nothing here catches it.
            replaceNotificationId = Integer.parseInt(idStr);
        } else {
            // Without the key the id is the current seconds, recomputed on each call, so two calls
            // a second apart can differ.
            replaceNotificationId = (int) (System.currentTimeMillis() / 1000);
        }

        return replaceNotificationId;
    }

    public final int getTimestampId() {
        return this.timestampId;
    }

    public final Intent getIntent() {
        return intent;
    }

    public final PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public final int getPriorityValue() {
        Map<String, String> d = getData();

        String priorityText = d != null ? d.get("notificationPriority") : null;

        // 0 equals NotificationCompat.PRIORITY_DEFAULT, so a missing key, the Default value and
        // any unrecognised text all give default priority.
        int priorityValue = 0;
        if (priorityText != null) {
            if (Intrinsics.areEqual(priorityText, LibraryNotificationPriority.VeryHigh.getValue())) {
                priorityValue = NotificationCompat.PRIORITY_MAX;
            } else if (Intrinsics.areEqual(priorityText, LibraryNotificationPriority.High.getValue())) {
                priorityValue = NotificationCompat.PRIORITY_HIGH;
            } else if (!Intrinsics.areEqual(priorityText, LibraryNotificationPriority.Default.getValue())) {
                if (Intrinsics.areEqual(priorityText, LibraryNotificationPriority.Low.getValue())) {
                    priorityValue = NotificationCompat.PRIORITY_LOW;
                } else if (Intrinsics.areEqual(priorityText, LibraryNotificationPriority.VeryLow.getValue())) {
                    priorityValue = NotificationCompat.PRIORITY_MIN;
                }
            }
        }

        return priorityValue;
    }

    public final Date getRelatedDate() {
        Map<String, String> payload = getData();
        String date = payload != null ? payload.get("notificationRelatedDateUTC") : null;

        if (date != null) {
            // Expects fourteen digits: two for day, two for month, four for year, then two each
            // for hours, minutes and seconds.
            DateFormat df = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.ENGLISH);
            try {
                return df.parse(date);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public final String getSoundName() {
        Map<String, String> d = getData();

        return d != null ? d.get("notificationSound") : null;
    }

    public final String getFormattedTitle() {
        Map<String, String> d = getData();

        String titText = d != null ? d.get("notificationTitleText") : null;

        // The suffix needs both the flag and a parsable date; the date is converted to local time
        // and formatted as time only.
        if (this.isAddRelatedTimeToTitle()) {
            Date relatedDateUTC = getRelatedDate();

            if (relatedDateUTC != null) {
                Object[] formatArgs = new Object[2];
                formatArgs[0] = titText;
                formatArgs[1] = DeviceHelper.INSTANCE.formatLocalDate(DeviceHelper.INSTANCE.utcToLocal(relatedDateUTC), EnumLibraryGeneralHelperLibsDateStringFormatRequired.TimeOnly);
                // Produces "title - time", for example "Trip started - " followed by the local
                // time; a null title is printed as the text null.
                titText = String.format(Locale.ENGLISH, "%s - %s", Arrays.copyOf(formatArgs, 2));
                Intrinsics.checkNotNullExpressionValue(titText, "format(...)");
            }
        }

        return titText;
    }

    public final Map getData() {
        return data;
    }

    public final Uri buildSoundUri(Context theContext, Integer soundResId) {
        Uri uriOneShot;
        // A null id falls back to the default notification sound, so this method returns a URI
        // whenever the resource lookups succeed.
        if (soundResId != null) {
            Resources res = theContext.getResources();
            uriOneShot = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE).
                    authority(res.getResourcePackageName(soundResId.intValue())).
                    appendPath(res.getResourceTypeName(soundResId.intValue())).
                    appendPath(res.getResourceEntryName(soundResId.intValue())).build();
            Intrinsics.checkNotNullExpressionValue(uriOneShot, "build(...)");
        } else {
            uriOneShot = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Intrinsics.checkNotNullExpressionValue(uriOneShot, "getDefaultUri(...)");
        }

        return uriOneShot;
    }

    /**
     * Millisecond time of the last shown notification, or -1 if none; compared against
     * DeviceHelper.utcNowMillis.
     */
    public abstract long getLastShownTime(Context theContext);

    public abstract String getDefaultChannelId();

    public abstract Integer findResourceId(String soundName);

    public abstract void ensureChannel(Context theContext);
}
