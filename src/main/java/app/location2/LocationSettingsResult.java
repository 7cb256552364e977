/*
 * Immutable result pairing location settings with an optional ResolvableApiException and a log
 * message, with value-based equality over all three. settings and message are checked non-null in
 * the constructor; resolution may be null, so equals and hashCode handle that case.
 */
package app.location2;

import com.google.android.gms.common.api.ResolvableApiException;

import app.location.LocationSettings;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsResult {
    public final String message;
    /**
     * May be null; equals then matches only another null, and hashCode counts it as 0.
     */
    public final ResolvableApiException resolution;
    public final LocationSettings settings;

    public LocationSettingsResult(LocationSettings theSettings, ResolvableApiException resolvableApiException, String logMessage) {
        Intrinsics.checkNotNullParameter(theSettings, "theSettings");
        Intrinsics.checkNotNullParameter(logMessage, "logMessage");
        this.settings = theSettings;
        this.resolution = resolvableApiException;
        this.message = logMessage;
    }

    public final String getMessage() {
        return this.message;
    }

    public final LocationSettings getSettings() {
        return this.settings;
    }

    public final ResolvableApiException getResolution() {
        return this.resolution;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationSettingsResult)) {
            return false;
        }
        LocationSettingsResult locationSettingsResult = (LocationSettingsResult) other;
        if (!Intrinsics.areEqual(this.settings, locationSettingsResult.settings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resolution, locationSettingsResult.resolution)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, locationSettingsResult.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold in the order settings, resolution, message; a null
        // resolution contributes 0, and int overflow simply wraps.
        int hashCode = this.settings.hashCode() * 31;
        ResolvableApiException resolvableApiException = this.resolution;
        return ((hashCode + (resolvableApiException == null ? 0 : resolvableApiException.hashCode())) * 31) + this.message.hashCode();
    }

    @Override
    public String toString() {
        LocationSettings locationSettings = this.settings;
        ResolvableApiException resolvableApiException = this.resolution;
        String str = this.message;
        // The label and keys printed here differ from the class and field names, so logs show
        // LibraryLocationSettingsHelperAsyncResult and theStatusCodeThatNeedsResolution rather
        // than this class's names.
        return "LibraryLocationSettingsHelperAsyncResult(theSettings=" + locationSettings + ", theStatusCodeThatNeedsResolution=" + resolvableApiException + ", logMessage=" + str + ")";
    }
}
