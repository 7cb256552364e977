/*
 * Supplies the trip-trigger background worker, obtained from the application context, to the
 * listenable-worker base class, along with a fixed log tag, for work started by a geofence
 * trigger.
 */
package za.co.elrebex.triplogbookandroid.background;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import worker3.BackgroundWorker;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTriggerGeoFenceListenableWorker extends BoilerplateListenableWorker {
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public String workerTag = "BackgroundTriggerGeoFenceListenableWorker";

    public BackgroundTriggerGeoFenceListenableWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        this.appContext = context;
    }

    @Override
    @NonNull
    public BackgroundWorker createWorker() {
        // Shares the trip-trigger companion with the activity-transition, Bluetooth and
        // major-location trigger workers, so all of them run the same worker.
        return BackgroundWorkerTripTrigger.Companion.getOrCreate(appContext.getApplicationContext());
    }

    @Override
    @NonNull
    public String getLogTag() {
        return this.workerTag;
    }
}
