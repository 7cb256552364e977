package background;

import android.content.Context;
import android.content.Intent;

import H.a_2;
import listeners.ServiceLogListener;
import params.ServiceParams;
import app.util2.j_2;

public final class ForegroundServiceStarter {
    public static final ForegroundServiceStarter INSTANCE = new ForegroundServiceStarter();

    public final void startService(Context context, Class serviceClass, ServiceParams params, ServiceLogListener listener) {
        j_2.k(context, "context");
        j_2.k(serviceClass, "serviceClass");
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
