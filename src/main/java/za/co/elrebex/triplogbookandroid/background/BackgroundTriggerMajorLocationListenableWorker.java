/*
 * Supplies the trip-trigger background worker, obtained from the application context, to the
 * listenable-worker base class, along with a fixed log tag, for work started by a major location
 * change.
 */
package za.co.elrebex.triplogbookandroid.background;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import worker3.BackgroundWorker;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTriggerMajorLocationListenableWorker extends BoilerplateListenableWorker {
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public String workerTag = "BackgroundTriggerMajorLocationListenableWorker";

    public BackgroundTriggerMajorLocationListenableWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        this.appContext = context;
    }

    @Override
    @NonNull
    public BackgroundWorker createWorker() {
        // Same trip-trigger companion as the activity-transition, Bluetooth and geofence trigger
        // workers, so each trigger leads to the same worker.
        return BackgroundWorkerTripTrigger.Companion.getOrCreate(this.appContext.getApplicationContext());
    }

    @Override
    @NonNull
    public String getLogTag() {
        return this.workerTag;
    }
}
