package background;

import android.content.Context;
import android.content.Intent;

import H.a_2;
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
        a_2.p(context.getApplicationContext(), serviceIntent);
        if (listener != null) {
            listener.log("startForegroundService", "Foreground Service Started.");
        }
    }
}
