package background;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import listeners.ServiceLogListener;
import params.ServiceParams;
import kotlin.jvm.internal.Intrinsics;
public final class ForegroundServiceStarter {
    public static final ForegroundServiceStarter INSTANCE = new ForegroundServiceStarter();

    public final void startService(Context context, Class serviceClass, ServiceParams params, ServiceLogListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");
        Intent serviceIntent = new Intent(context.getApplicationContext(), serviceClass);
        if (params != null) {
            serviceIntent.putExtras(params.toBundle());
        }
        ContextCompat.startForegroundService(context.getApplicationContext(), serviceIntent);
        if (listener != null) {
            listener.log("startForegroundService", "Foreground Service Started.");
        }
    }
}
