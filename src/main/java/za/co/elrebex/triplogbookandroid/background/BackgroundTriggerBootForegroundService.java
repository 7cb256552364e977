/*
 * Foreground service run after a reboot. It supplies the after-boot configuration worker, built
 * from the application context, along with the fixed notification id, notification text and log
 * tag that the base class asks for.
 */
package za.co.elrebex.triplogbookandroid.background;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import worker3.BackgroundWorker;

import foregroundservice.BackgroundWorkForegroundService;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTriggerBootForegroundService extends BackgroundWorkForegroundService {
    /**
     * Same string as BootBroadcastReceiver's tag, so boot-time logcat lines from the receiver and
     * this service share one tag.
     */
    public String logTag = "BootBroadcastReceiver";

    @Override
    @Nullable
    public BackgroundWorker createWorker() {
        BackgroundWorkerConfigAfterBoot.Companion companion = BackgroundWorkerConfigAfterBoot.companion;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return companion.getOrCreate(applicationContext);
    }

    @Override
    public int getNotificationId() {
        // Fixed id, different from the 37753 used by the trip-tracking service.
        return 176446;
    }

    @Override
    @NonNull
    public String getContentText() {
        return "Phone Rebooted. Registering your Places with Android...";
    }

    @Override
    @Nullable
    public String getLogTag() {
        return this.logTag;
    }
}
