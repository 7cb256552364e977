/*
 * Foreground service for live trip tracking. It supplies the trip-track worker and the
 * notification id, title and text. It also keeps a static tracking flag that is true from
 * onBeforeStart until the end of onDestroy. isTrackingActive, isServiceRunning and
 * Companion.isTracking all read that one flag, so each reports whether the service is up within
 * this process.
 */
package za.co.elrebex.triplogbookandroid.background;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import worker3.BackgroundWorker;

import foregroundservice.BackgroundWorkForegroundService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTriggerTripTrackForegroundService extends BackgroundWorkForegroundService {

    /**
     * Accessor object whose single instance is the static Companion field below; isTracking only
     * forwards to the static flag.
     */
    public static final class Companion {
        public Companion() {
        }

        public final boolean isTracking() {
            return isTrackingActive();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public String logTag = "BackgroundTriggerTripTrackForegroundService";

    /** Set while the trip tracking service is running. */
    public static boolean tracking;

    public static final Companion Companion = new Companion(null);

    public static boolean isTrackingActive() {
        return tracking;
    }

    @Override
    public int getPriority() {
        // Chooses the priority by platform level: SDK_INT 30 gives 0, while 31 (Android 12, S) or
        // higher gives 1.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 1 : 0;
    }

    @Override
    public void onBeforeStart() {
        // Set before super.onBeforeStart, so code that checks during startup already sees tracking as
        // true.
        tracking = true;
        super.onBeforeStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only after super.onDestroy returns, so the flag still reads true while the base
        // teardown runs.
        tracking = false;
    }

    @Override
    @Nullable
    public BackgroundWorker createWorker() {
        BackgroundWorkerTripTrack.Companion companion = BackgroundWorkerTripTrack.Companion;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return companion.getOrCreate(applicationContext);
    }

    @Override
    public int getNotificationId() {
        // Fixed id, different from the boot service's 176446.
        return 37753;
    }

    @Override
    @NonNull
    public String getContentText() {
        return "LIVE Tracking trip in progress...";
    }

    @Override
    @NonNull
    public String getContentTitle() {
        return "Trip in Progress!";
    }

    @Override
    @Nullable
    public String getLogTag() {
        return this.logTag;
    }

    /** Whether the trip-tracking service runs: the same flag as isTrackingActive. */
    public static boolean isServiceRunning() {
        return isTrackingActive();
    }
}
