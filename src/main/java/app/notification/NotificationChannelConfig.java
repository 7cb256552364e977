/*
 * Holds the settings for one notification channel and turns them into platform values: importance
 * and lock-screen visibility become NotificationManager and NotificationCompat constants on API 26
 * and above, and 0 below it. The sound is resolved through the subclass's findResourceId, giving a
 * resource URI, the default notification sound for id 0, or null when no id is found. Only the
 * importance is null-checked at construction; the other fields may be null.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import app.device.DeviceHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import za.co.brivevo.librarynotifications.LibraryNotificationConstants.LibraryNotificationChannelImportance;
import za.co.brivevo.librarynotifications.LibraryNotificationConstants.LibraryNotificationChannelVisibleOnLockScreen;

public abstract class NotificationChannelConfig {

    public final String channelId;
    public final String channelName;
    public final LibraryNotificationChannelImportance importance;
    public final boolean enableVibration;
    public final String description;
    public final String soundName;
    /**
     * May be null, since the constructor does not check it; the identity comparisons in
     * getLockScreenVisibilityValue tolerate that.
     */
    public final LibraryNotificationChannelVisibleOnLockScreen lockScreenVisibility;
    public final boolean showBadge;


    public NotificationChannelConfig(String channelId, String channelName, LibraryNotificationChannelImportance channelImportance,
                                        boolean enableVibration, String description, String soundName,
                                        LibraryNotificationChannelVisibleOnLockScreen lockScreenVisibility,
                                        boolean showBadge) {
        Intrinsics.checkNotNullParameter(channelImportance, "channelImportance");

        this.channelId = channelId;
        this.channelName = channelName;
        importance = channelImportance;
        this.enableVibration = enableVibration;
        this.description = description;
        this.soundName = soundName;
        this.lockScreenVisibility = lockScreenVisibility;
        this.showBadge = showBadge;
    }

    public final String getDescription() {
        return description;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final boolean isVibrationEnabled() {
        return enableVibration;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final boolean isShowBadge() {
        return showBadge;
    }

    public final int getImportanceValue() {
        // Below API 26 no channel importance applies and 0 is returned; on newer devices each
        // listed enum constant maps one to one, and the throw is reached only by a constant not
        // listed here.
        if (DeviceHelper.INSTANCE.isApi26OrHigher()) {
            switch (importance) {
                case Unspecified:
                    return NotificationManager.IMPORTANCE_UNSPECIFIED;
                case None:
                    return NotificationManager.IMPORTANCE_NONE;
                case Min:
                    return NotificationManager.IMPORTANCE_MIN;
                case Low:
                    return NotificationManager.IMPORTANCE_LOW;
                case Default:
                    return NotificationManager.IMPORTANCE_DEFAULT;
                case High:
                    return NotificationManager.IMPORTANCE_HIGH;
                case Max:
                    return NotificationManager.IMPORTANCE_MAX;
            }
            throw new NoWhenBranchMatchedException();
        } else {
            return 0;
        }
    }

    public final int getLockScreenVisibilityValue() {
        if (!DeviceHelper.INSTANCE.isApi26OrHigher()) {
            return 0;
        }

        if (lockScreenVisibility == LibraryNotificationChannelVisibleOnLockScreen.Secret) {
            return NotificationCompat.VISIBILITY_SECRET;
        }

        if (lockScreenVisibility == LibraryNotificationChannelVisibleOnLockScreen.Public) {
            return NotificationCompat.VISIBILITY_PUBLIC;
        }

        // Private and unset map to 0
        return 0;
    }

    public final Uri getSoundUri(Context theContext) {
        Intrinsics.checkNotNullParameter(theContext, "theContext");
        // soundName may be null; what findResourceId returns for it is decided by the subclass.
        Integer resId = findResourceId(soundName);
        if (resId != null) {
            // Id 0 is treated as a request for the device's default notification sound rather than
            // as a resource.
            if (resId.intValue() == 0) {
                Uri uriOneShot1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                return uriOneShot1;
            }

            Resources res = theContext.getResources();

            Uri uriOneShot2 = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE).
                    authority(res.getResourcePackageName(resId.intValue())).
                    appendPath(res.getResourceTypeName(resId.intValue())).
                    appendPath(res.getResourceEntryName(resId.intValue())).build();

            return uriOneShot2;
        }

        // A null id yields no URI, so callers must handle null.
        return null;
    }

    public abstract Integer findResourceId(String soundName);
}
