/*
 * Starts a service as a foreground service through the application context, adds the builder's
 * Bundle as extras when one is given, then reports the start to an optional callback.
 */
package background;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import callbacks.ServiceCallback;
import workdata.WorkDataBuilder;
import kotlin.jvm.internal.Intrinsics;
public final class ForegroundServiceStarter {
    public static final ForegroundServiceStarter INSTANCE = new ForegroundServiceStarter();

    public final void startService(Context context, Class serviceClass, WorkDataBuilder params, ServiceCallback listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");
        Intent serviceIntent = new Intent(context.getApplicationContext(), serviceClass);
        if (params != null) {
            serviceIntent.putExtras(params.toBundle());
        }
        ContextCompat.startForegroundService(context.getApplicationContext(), serviceIntent);
        if (listener != null) {
            // Called once the start request returns, so it confirms that the request was issued,
            // not that the service is running.
            listener.onStatus("startForegroundService", "Foreground Service Started.");
        }
    }
}
