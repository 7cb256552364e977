/*
 * WorkManager fallback for the boot path. BootBroadcastReceiver enqueues this class when starting
 * the boot foreground service throws. It then hands its base class the same after-boot
 * configuration worker that the service would have used, along with a fixed log tag.
 */
package za.co.elrebex.triplogbookandroid.background;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import worker3.BackgroundWorker;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTriggerBootListenableWorker extends BoilerplateListenableWorker {
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public String workerTag = "BackgroundTriggerBootListenableWorker";

    public BackgroundTriggerBootListenableWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        this.appContext = context;
    }

    @Override
    @NonNull
    public BackgroundWorker createWorker() {
        // Same companion as BackgroundTriggerBootForegroundService.createWorker, so the service
        // route and this fallback route run the same configuration work.
        BackgroundWorkerConfigAfterBoot.Companion companion = BackgroundWorkerConfigAfterBoot.companion;
        Context applicationContext = appContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");

        return companion.getOrCreate(applicationContext);
    }

    @Override
    @NonNull
    public String getLogTag() {
        return this.workerTag;
    }
}
